/*
 * Binds the activity_video_pre layout to typed final fields. The inflate overloads build the view
 * tree and delegate to bind, which looks up six child views by id, stops at the first one that is
 * absent and reports it by resource name. Callers then use the fields directly, and the object
 * does no further lookups.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

public final class ActivityVideoPreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final VideoView videoLayout;

  private ActivityVideoPreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgPlay, @NonNull ImageView rightIcon, @NonNull TextView title,
      @NonNull ConstraintLayout toolBar, @NonNull VideoView videoLayout) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPlay = imgPlay;
    this.rightIcon = rightIcon;
    this.title = title;
    this.toolBar = toolBar;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root get layout parameters from it without being attached.
    // Attaching happens only through the explicit addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If two views are missing, say imgPlay and title, only imgPlay is
    // reported, because the break leaves id at R.id.imgPlay.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolbar is typed as ConstraintLayout here. If the layout declares it as another
      // ViewGroup, the assignment throws ClassCastException rather than breaking to the missing-id
      // path.
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      VideoView videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      return new ActivityVideoPreBinding((ConstraintLayout) rootView, imgBack, imgPlay, rightIcon,
          title, toolBar, videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in package:type/entry form, so a missing imgBack is
    // reported as the app package followed by :id/imgBack.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
