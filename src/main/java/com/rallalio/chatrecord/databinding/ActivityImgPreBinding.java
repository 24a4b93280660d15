/*
 * Gives typed access to the views of the activity_img_pre layout: a back ImageView, three
 * TextViews (title, shareButton, exportButton) and a ViewPager2, all under a LinearLayout root.
 * Both inflate overloads build the view tree and pass it to bind. Bind looks up each required ID
 * in turn and throws on the first one it cannot find. Because the constructor is private and only
 * bind calls it, every returned binding has all its fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rallalio.chatrecord.R;

/**
 * Holds the views of R.layout.activity_img_pre.
 */
public final class ActivityImgPreBinding implements ViewBinding {
  /**
   * Holds the layout's root. Bind casts the passed view to LinearLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exportButton;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityImgPreBinding(@NonNull LinearLayout rootView, @NonNull TextView exportButton,
      @NonNull ImageView imgBack, @NonNull TextView shareButton, @NonNull TextView title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.exportButton = exportButton;
    this.imgBack = imgBack;
    this.shareButton = shareButton;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgPreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so LayoutInflater returns the layout's own root rather than
    // parent. Parent only supplies layout params, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_img_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgPreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Id is updated
    // before every lookup, so after a break it holds the first missing ID. For example, if
    // exportButton exists but imgBack does not, id is R.id.imgBack and the later three views are
    // never searched.
    missingId: {
      id = R.id.exportButton;
      TextView exportButton = rootView.findViewById(id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.shareButton;
      TextView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityImgPreBinding((LinearLayout) rootView, exportButton, imgBack, shareButton,
          title, viewPager);
    }
    // Turns the numeric ID into its full resource name so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
