/*
 * Gives typed access to the activity_scan views: a checkbox ImageView, a failedView TextView, a
 * RecyclerView, a tvRecover TextView and a nested ToolBarBinding for the included tool bar.
 * Inflating builds the tree and passes it to bind. Bind resolves the IDs in a fixed order and
 * throws on the first one it cannot find, so a returned binding never holds a null field.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

/**
 * Holds the views of R.layout.activity_scan; toolBar is the included tool_bar.
 */
public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView failedView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is a nested binding rather than a View. It is built by ToolBarBinding.bind from the view
   * with ID toolBar, and the tool bar's children are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView tvRecover;

  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull TextView failedView, @NonNull RecyclerView recycleView,
      @NonNull ToolBarBinding toolBar, @NonNull TextView tvRecover) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.failedView = failedView;
    this.recycleView = recycleView;
    this.toolBar = toolBar;
    this.tvRecover = tvRecover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own LinearLayout. Parent only informs
    // the layout params.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Id always holds the ID currently being looked up, so a break leaves it pointing at the first
    // missing view for the error message.
    int id;
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.failedView;
      TextView failedView = rootView.findViewById(id);
      if (failedView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View because only ToolBarBinding.bind needs it, and it takes a View.
      View toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before tvRecover is looked up, so any exception from ToolBarBinding.bind surfaces
      // first even if tvRecover is also absent.
      ToolBarBinding binding_toolBar = ToolBarBinding.bind(toolBar);

      id = R.id.tvRecover;
      TextView tvRecover = rootView.findViewById(id);
      if (tvRecover == null) {
        break missingId;
      }

      return new ActivityScanBinding((LinearLayout) rootView, checkbox, failedView, recycleView,
          binding_toolBar, tvRecover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
