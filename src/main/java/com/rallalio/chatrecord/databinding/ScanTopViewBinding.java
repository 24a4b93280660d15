/*
 * Binds the scan_top_view layout to typed fields: a Guideline, the imgScanning image and three
 * text views, tvScannedCount, tvScanning and tvScanningTitle. inflate creates the tree and bind
 * resolves each view by id under a ConstraintLayout root. The Guideline is required like the
 * others, so a layout without it fails in bind with a NullPointerException naming it. A returned
 * binding therefore always holds five non-null views.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

public final class ScanTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a field because bind requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgScanning;

  @NonNull
  public final TextView tvScannedCount;

  @NonNull
  public final TextView tvScanning;

  @NonNull
  public final TextView tvScanningTitle;

  /**
   * Private; instances come only from bind once all five views are found.
   */
  private ScanTopViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imgScanning, @NonNull TextView tvScannedCount,
      @NonNull TextView tvScanning, @NonNull TextView tvScanningTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imgScanning = imgScanning;
    this.tvScannedCount = tvScannedCount;
    this.tvScanning = tvScanning;
    this.tvScanningTitle = tvScanningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutParams for the root come later from whatever container it is
    // added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root. The parent, if any, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.scan_top_view, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from guideline to tvScanningTitle; the first one returning null ends the search.
   */
  @NonNull
  public static ScanTopViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break lands after this block with id set to the view that was not found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgScanning;
      ImageView imgScanning = rootView.findViewById(id);
      if (imgScanning == null) {
        break missingId;
      }

      id = R.id.tvScannedCount;
      TextView tvScannedCount = rootView.findViewById(id);
      if (tvScannedCount == null) {
        break missingId;
      }

      id = R.id.tvScanning;
      TextView tvScanning = rootView.findViewById(id);
      if (tvScanning == null) {
        break missingId;
      }

      id = R.id.tvScanningTitle;
      TextView tvScanningTitle = rootView.findViewById(id);
      if (tvScanningTitle == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new ScanTopViewBinding((ConstraintLayout) rootView, guideline, imgScanning,
          tvScannedCount, tvScanning, tvScanningTitle);
    }
    // A missing tvScannedCount, for example, is reported with a name ending in id/tvScannedCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
