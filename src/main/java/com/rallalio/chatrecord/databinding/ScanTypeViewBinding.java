/*
 * Binds the scan_type_view layout to six views under a ConstraintLayout root: three LinearLayout
 * groups, ddScanLayout, qqScanLayout and wxScanLayout, each paired with a plain View, ddLine,
 * qqLine and wxLine. inflate builds the tree and bind finds every view by id. It throws a
 * NullPointerException naming the first missing id, so a binding always holds all six references.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

public final class ScanTypeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with this id passes bind; the LinearLayout fields instead
   * throw ClassCastException if their view is of another type.
   */
  @NonNull
  public final View ddLine;

  @NonNull
  public final LinearLayout ddScanLayout;

  @NonNull
  public final View qqLine;

  @NonNull
  public final LinearLayout qqScanLayout;

  @NonNull
  public final View wxLine;

  @NonNull
  public final LinearLayout wxScanLayout;

  /**
   * Private; bind is the only caller, after all six lookups succeed.
   */
  private ScanTypeViewBinding(@NonNull ConstraintLayout rootView, @NonNull View ddLine,
      @NonNull LinearLayout ddScanLayout, @NonNull View qqLine,
      @NonNull LinearLayout qqScanLayout, @NonNull View wxLine,
      @NonNull LinearLayout wxScanLayout) {
    this.rootView = rootView;
    this.ddLine = ddLine;
    this.ddScanLayout = ddScanLayout;
    this.qqLine = qqLine;
    this.qqScanLayout = qqScanLayout;
    this.wxLine = wxLine;
    this.wxScanLayout = wxScanLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are made for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the call returns this layout's root; attaching is the explicit
    // addView below.
    View root = inflater.inflate(R.layout.scan_type_view, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants in the order dd, qq, wx, line before layout, so a tree
   * lacking both qqLine and wxScanLayout reports qqLine.
   */
  @NonNull
  public static ScanTypeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps here past the return, leaving id set to the failed lookup.
    missingId: {
      id = R.id.ddLine;
      View ddLine = rootView.findViewById(id);
      if (ddLine == null) {
        break missingId;
      }

      id = R.id.ddScanLayout;
      LinearLayout ddScanLayout = rootView.findViewById(id);
      if (ddScanLayout == null) {
        break missingId;
      }

      id = R.id.qqLine;
      View qqLine = rootView.findViewById(id);
      if (qqLine == null) {
        break missingId;
      }

      id = R.id.qqScanLayout;
      LinearLayout qqScanLayout = rootView.findViewById(id);
      if (qqScanLayout == null) {
        break missingId;
      }

      id = R.id.wxLine;
      View wxLine = rootView.findViewById(id);
      if (wxLine == null) {
        break missingId;
      }

      id = R.id.wxScanLayout;
      LinearLayout wxScanLayout = rootView.findViewById(id);
      if (wxScanLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new ScanTypeViewBinding((ConstraintLayout) rootView, ddLine, ddScanLayout, qqLine,
          qqScanLayout, wxLine, wxScanLayout);
    }
    // getResourceName returns the package:type/entry form of the missing id, e.g. ending in
    // id/wxLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
