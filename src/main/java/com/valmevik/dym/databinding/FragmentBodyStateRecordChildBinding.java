/*
 * Binds the body-state record child fragment's layout: a ConstraintLayout root holding a
 * ViewPager, a circle page indicator and a FrameLayout named nsth. bind checks for those three
 * views in that order and returns a binding only when all exist; otherwise it throws naming the
 * first absent id. The inflate overloads create the tree and delegate to bind.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valmevik.dym.R;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentBodyStateRecordChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager bannerChoice;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final FrameLayout nsth;

  private FragmentBodyStateRecordChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager bannerChoice, @NonNull CircleIndicator bannerIndicator,
      @NonNull FrameLayout nsth) {
    this.rootView = rootView;
    this.bannerChoice = bannerChoice;
    this.bannerIndicator = bannerIndicator;
    this.nsth = nsth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBodyStateRecordChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBodyStateRecordChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with
    // parent.addView after inflation.
    View root = inflater.inflate(R.layout.fragment_body_state_record_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBodyStateRecordChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that on break it still names the failing view; if
    // banner_indicator is missing, nsth is never looked up and the message names banner_indicator.
    missingId: {
      id = R.id.banner_choice;
      ViewPager bannerChoice = ViewBindings.findChildViewById(rootView, id);
      if (bannerChoice == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      CircleIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.nsth;
      FrameLayout nsth = ViewBindings.findChildViewById(rootView, id);
      if (nsth == null) {
        break missingId;
      }

      return new FragmentBodyStateRecordChildBinding((ConstraintLayout) rootView, bannerChoice,
          bannerIndicator, nsth);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
