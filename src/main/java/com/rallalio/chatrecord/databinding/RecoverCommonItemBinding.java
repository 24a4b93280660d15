/*
 * Binds the recover_common_item layout, with the same seven views as the audio item, to typed
 * fields. inflate creates the tree from the layout and bind resolves each view by id, in field
 * order, under a ConstraintLayout root. A missing view stops bind with a NullPointerException that
 * names it, so a returned binding always holds non-null references that callers use in place of
 * findViewById.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

public final class RecoverCommonItemBinding implements ViewBinding {
  /**
   * The root view handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView iconModify;

  @NonNull
  public final ImageFilterView imgIcon;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once every required view has been found.
   */
  private RecoverCommonItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkbox,
      @NonNull ImageView iconModify, @NonNull ImageFilterView imgIcon,
      @NonNull ImageView imgShare, @NonNull TextView tvDuration, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iconModify = iconModify;
    this.imgIcon = imgIcon;
    this.imgShare = imgShare;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoverCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoverCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item root itself. The
    // optional parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.recover_common_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView and every descendant. The first id missing in field order is the
   * one reported, e.g. a tree lacking both iconModify and tvTime reports iconModify.
   */
  @NonNull
  public static RecoverCommonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result jumps past the return to the error lines below.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iconModify;
      ImageView iconModify = rootView.findViewById(id);
      if (iconModify == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageFilterView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which fails with ClassCastException for any other root
      // type.
      return new RecoverCommonItemBinding((ConstraintLayout) rootView, checkbox, iconModify, imgIcon,
          imgShare, tvDuration, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns a layout that no longer matches this class into an immediate failure at bind time
    // rather than a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
