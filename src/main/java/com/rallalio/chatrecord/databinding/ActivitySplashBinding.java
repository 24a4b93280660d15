/*
 * Gives typed access to the views of the activity_splash layout. An inflate overload builds the
 * view tree from that layout and passes it to bind, or bind can be called directly on a tree that
 * already exists. bind resolves four child views by id in a fixed order and throws if any is
 * missing, so a returned object never holds a null view.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final RelativeLayout splashContainerAD;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSplash,
      @NonNull LinearLayout logoLayout, @NonNull TextView skipView,
      @NonNull RelativeLayout splashContainerAD) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.logoLayout = logoLayout;
    this.skipView = skipView;
    this.splashContainerAD = splashContainerAD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and parent only supplies layout parameters for the root. The
    // addView below does any attaching, so a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id that was not
    // found. Later lookups never run, and their ids are not reported.
    missingId: {
      id = R.id.imgSplash;
      ImageView imgSplash = rootView.findViewById(id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.logoLayout;
      LinearLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = rootView.findViewById(id);
      if (skipView == null) {
        break missingId;
      }

      id = R.id.splash_containerAD;
      RelativeLayout splashContainerAD = rootView.findViewById(id);
      if (splashContainerAD == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgSplash, logoLayout, skipView,
          splashContainerAD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
