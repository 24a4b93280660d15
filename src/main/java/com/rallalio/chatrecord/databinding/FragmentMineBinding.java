/*
 * Gives typed access to the sixteen views the fragment_mine layout must contain: eight
 * LinearLayouts, three ImageViews and five TextViews, held under a ScrollView root. Inflating
 * builds the view tree and hands it to bind. Bind looks the IDs up one by one in alphabetical
 * order of their names and throws on the first absent one, so construction only succeeds once all
 * sixteen are found. The fields are public and final, set once in the private constructor and read
 * directly by callers.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallalio.chatrecord.R;

/**
 * Holds the views of R.layout.fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's root must be a ScrollView. Bind casts to it, and getRoot returns it typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout adRemoveLayout;

  @NonNull
  public final LinearLayout customerLayout;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final ImageView imgUserIcon;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView mTvExpiredTime;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout tuiJianLayout;

  @NonNull
  public final ImageView tuiJianSlide;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvLoginState;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout userAgreementLayout;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout zhuxiaozhanghao;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. The
   * argument order matches both the field order and the lookup order in bind.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull LinearLayout adRemoveLayout,
      @NonNull LinearLayout customerLayout, @NonNull ImageView imgSlide,
      @NonNull ImageView imgUserIcon, @NonNull LinearLayout loginLayout,
      @NonNull TextView mTvExpiredTime, @NonNull LinearLayout privacyLayout,
      @NonNull LinearLayout tuiJianLayout, @NonNull ImageView tuiJianSlide,
      @NonNull TextView tvCustomerService, @NonNull TextView tvLoginOut,
      @NonNull TextView tvLoginState, @NonNull TextView tvVersion,
      @NonNull LinearLayout userAgreementLayout, @NonNull LinearLayout vipLayout,
      @NonNull LinearLayout zhuxiaozhanghao) {
    this.rootView = rootView;
    this.adRemoveLayout = adRemoveLayout;
    this.customerLayout = customerLayout;
    this.imgSlide = imgSlide;
    this.imgUserIcon = imgUserIcon;
    this.loginLayout = loginLayout;
    this.mTvExpiredTime = mTvExpiredTime;
    this.privacyLayout = privacyLayout;
    this.tuiJianLayout = tuiJianLayout;
    this.tuiJianSlide = tuiJianSlide;
    this.tvCustomerService = tvCustomerService;
    this.tvLoginOut = tvLoginOut;
    this.tvLoginState = tvLoginState;
    this.tvVersion = tvVersion;
    this.userAgreementLayout = userAgreementLayout;
    this.vipLayout = vipLayout;
    this.zhuxiaozhanghao = zhuxiaozhanghao;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the ScrollView root itself. Attaching, if
    // asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Id tracks the lookup in progress, and any break leaves the first missing ID in it. Across
    // these sixteen sequential checks, a layout lacking both tvLoginOut and vipLayout reports only
    // tvLoginOut, because it is checked earlier.
    missingId: {
      id = R.id.adRemoveLayout;
      LinearLayout adRemoveLayout = rootView.findViewById(id);
      if (adRemoveLayout == null) {
        break missingId;
      }

      id = R.id.customerLayout;
      LinearLayout customerLayout = rootView.findViewById(id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = rootView.findViewById(id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.imgUserIcon;
      ImageView imgUserIcon = rootView.findViewById(id);
      if (imgUserIcon == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.mTvExpiredTime;
      TextView mTvExpiredTime = rootView.findViewById(id);
      if (mTvExpiredTime == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianLayout;
      LinearLayout tuiJianLayout = rootView.findViewById(id);
      if (tuiJianLayout == null) {
        break missingId;
      }

      id = R.id.tuiJianSlide;
      ImageView tuiJianSlide = rootView.findViewById(id);
      if (tuiJianSlide == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvLoginState;
      TextView tvLoginState = rootView.findViewById(id);
      if (tvLoginState == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.userAgreementLayout;
      LinearLayout userAgreementLayout = rootView.findViewById(id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.zhuxiaozhanghao;
      LinearLayout zhuxiaozhanghao = rootView.findViewById(id);
      if (zhuxiaozhanghao == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The root is then cast to
      // ScrollView.
      return new FragmentMineBinding((ScrollView) rootView, adRemoveLayout, customerLayout,
          imgSlide, imgUserIcon, loginLayout, mTvExpiredTime, privacyLayout, tuiJianLayout,
          tuiJianSlide, tvCustomerService, tvLoginOut, tvLoginState, tvVersion, userAgreementLayout,
          vipLayout, zhuxiaozhanghao);
    }
    // Maps the stored ID back to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
