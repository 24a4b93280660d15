/*
 * Gives typed access to the fragment_image views: an emptyView TextView and a RecyclerView in a
 * FrameLayout root. Inflation feeds bind, which needs both IDs present and throws naming the first
 * missing one, so returned bindings never hold nulls.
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
 * Holds the views of R.layout.fragment_image.
 */
public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentImageBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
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
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the FrameLayout root, not parent. Attaching happens through
    // addView only when requested.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    int id;
    // Id is assigned before each search, so after a break it identifies the failed lookup. If
    // emptyView alone is missing, recycleView is never looked up.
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

      // A non-FrameLayout root would make this cast throw a ClassCastException.
      return new FragmentImageBinding((FrameLayout) rootView, emptyView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
