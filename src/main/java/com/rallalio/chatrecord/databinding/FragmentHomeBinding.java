/*
 * Gives typed access to four LinearLayouts of fragment_home (audioLayout, fileLayout, imgLayout
 * and videoLayout) under a LinearLayout root. Inflating creates the tree and delegates to bind.
 * Bind checks each ID in that order and throws on the first missing one, so a successful bind
 * leaves all four fields non-null.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

/**
 * Holds the four tiles of R.layout.fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final LinearLayout videoLayout;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioLayout,
      @NonNull LinearLayout fileLayout, @NonNull LinearLayout imgLayout,
      @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.fileLayout = fileLayout;
    this.imgLayout = imgLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the layout's root gets matching layout params. Attach stays false
    // so the inflated LinearLayout is returned and can be bound.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so a break carries the first missing ID out of the
    // block. For example, with audioLayout present but fileLayout absent, the message names
    // fileLayout and imgLayout and videoLayout are never searched.
    missingId: {
      id = R.id.audioLayout;
      LinearLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      LinearLayout fileLayout = rootView.findViewById(id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      LinearLayout imgLayout = rootView.findViewById(id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new FragmentHomeBinding((LinearLayout) rootView, audioLayout, fileLayout, imgLayout,
          videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
