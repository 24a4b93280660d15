/*
 * Wraps the LinearLayout root of fragment_psw_login. No child views are bound, so bind only
 * null-checks the root and casts it.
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
 * Holds the root of R.layout.fragment_psw_login.
 */
public final class FragmentPswLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPswLoginBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPswLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPswLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated LinearLayout comes back and can be cast. The addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_psw_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPswLoginBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView. A root of another view
    // type fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentPswLoginBinding((LinearLayout) rootView);
  }
}
