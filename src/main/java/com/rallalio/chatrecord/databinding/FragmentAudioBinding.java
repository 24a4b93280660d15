/*
 * Gives typed access to the fragment_audio views: an emptyView TextView and a RecyclerView inside
 * a FrameLayout root. Inflating creates the tree and calls bind. Bind finds both views by ID and
 * throws naming the first one absent, so the two public fields are never null.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

/**
 * Holds the views of R.layout.fragment_audio.
 */
public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentAudioBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root is the FrameLayout itself, not parent. The manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run emptyView, then recycleView. Id is set before each, so if both are absent the
    // message names emptyView.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a FrameLayout; otherwise a ClassCastException is
      // thrown here.
      return new FragmentAudioBinding((FrameLayout) rootView, emptyView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
