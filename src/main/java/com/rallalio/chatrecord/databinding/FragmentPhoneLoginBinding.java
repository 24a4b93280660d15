/*
 * Gives typed access to six views of fragment_phone_login under a LinearLayout root: two EditTexts
 * (phoneEdit and codeEdit), three TextViews (getCodeTv, loginTv and userTipsTv) and an ImageView,
 * agreeCheck. Inflating builds the tree and delegates to bind. Bind resolves the IDs in order and
 * throws naming the first one absent, so a returned binding has every field set.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

/**
 * Holds the views of R.layout.fragment_phone_login.
 */
public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreeCheck;

  /**
   * Declared as EditText, so the view with this ID must be an EditText or a subclass. A plain
   * TextView there would make bind fail with a ClassCastException.
   */
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView getCodeTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView userTipsTv;

  private FragmentPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeCheck,
      @NonNull EditText codeEdit, @NonNull TextView getCodeTv, @NonNull TextView loginTv,
      @NonNull EditText phoneEdit, @NonNull TextView userTipsTv) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.codeEdit = codeEdit;
    this.getCodeTv = getCodeTv;
    this.loginTv = loginTv;
    this.phoneEdit = phoneEdit;
    this.userTipsTv = userTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's LinearLayout rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Id is reassigned before each findViewById, so the break path reports the view that failed.
    // For example, if codeEdit is missing, the message names codeEdit and the four later views are
    // not searched.
    missingId: {
      id = R.id.agreeCheck;
      ImageView agreeCheck = rootView.findViewById(id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.codeEdit;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.getCodeTv;
      TextView getCodeTv = rootView.findViewById(id);
      if (getCodeTv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.userTipsTv;
      TextView userTipsTv = rootView.findViewById(id);
      if (userTipsTv == null) {
        break missingId;
      }

      // Constructor arguments follow field order. The cast needs the layout root to be a
      // LinearLayout.
      return new FragmentPhoneLoginBinding((LinearLayout) rootView, agreeCheck, codeEdit, getCodeTv,
          loginTv, phoneEdit, userTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
