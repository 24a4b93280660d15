/*
 * Gives typed access to the fragment_home_file views: a TextView named editext, a Material
 * TabLayout and a ViewPager2 under a LinearLayout root. The inflate overloads build the view tree
 * and pass it to bind, which requires all three IDs and throws on the first absent one. Nothing
 * here links the TabLayout to the ViewPager2; that wiring is left to the code using the binding.
 */
package com.rallalio.chatrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.rallalio.chatrecord.R;

/**
 * Holds the views of R.layout.fragment_home_file.
 */
public final class FragmentHomeFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with this ID must be a TextView or a subclass; otherwise bind
   * fails on the assignment with a ClassCastException.
   */
  @NonNull
  public final TextView editext;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeFileBinding(@NonNull LinearLayout rootView, @NonNull TextView editext,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.editext = editext;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's LinearLayout. If attachToParent is true, it is
    // added to parent right after.
    View root = inflater.inflate(R.layout.fragment_home_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFileBinding bind(@NonNull View rootView) {
    int id;
    // The break target lies past the constructor call, so reaching it means a lookup failed and id
    // names that view.
    missingId: {
      id = R.id.editext;
      TextView editext = rootView.findViewById(id);
      if (editext == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeFileBinding((LinearLayout) rootView, editext, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
