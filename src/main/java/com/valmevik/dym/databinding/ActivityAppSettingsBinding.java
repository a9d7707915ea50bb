/*
 * Wraps the app-settings layout in a holder for ten child views plus its ConstraintLayout root.
 * Either inflate overload builds the tree from R.layout.activity_app_settings and hands it to
 * bind. bind checks each expected id in turn before calling the private constructor. A settings
 * screen built through this class can rely on every field being present, or creation fails with
 * the name of the first absent view.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

/**
 * Objects are created only by bind, so every public field refers to a view that was found in the
 * tree.
 */
public final class ActivityAppSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgFooter;

  @NonNull
  public final LinearLayoutCompat llAccountManage;

  @NonNull
  public final LinearLayoutCompat llAddFeedback;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final LinearLayoutCompat llShowPrivacyPolicy;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgCover;

  @NonNull
  public final View vDivider1;

  private ActivityAppSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgFooter, @NonNull LinearLayoutCompat llAccountManage,
      @NonNull LinearLayoutCompat llAddFeedback, @NonNull LinearLayoutCompat llShare,
      @NonNull LinearLayoutCompat llShowPrivacyPolicy, @NonNull NestedScrollView nsvContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull View vBgCover,
      @NonNull View vDivider1) {
    // Stores the found views as given; no copying or validation happens here.
    this.rootView = rootView;
    this.imgBgFooter = imgBgFooter;
    this.llAccountManage = llAccountManage;
    this.llAddFeedback = llAddFeedback;
    this.llShare = llShare;
    this.llShowPrivacyPolicy = llShowPrivacyPolicy;
    this.nsvContainer = nsvContainer;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vBgCover = vBgCover;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the null parent means the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates with false so the returned view is the layout's root, not the
    // parent. The parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block with id still set, and control drops to the
    // exception below.
    missingId: {
      id = R.id.img_bg_footer;
      // The found view is cast to the field's type on assignment, so an id bound to a different
      // class fails with ClassCastException, not the missing-view message.
      ImageView imgBgFooter = ViewBindings.findChildViewById(rootView, id);
      if (imgBgFooter == null) {
        break missingId;
      }

      id = R.id.ll_account_manage;
      LinearLayoutCompat llAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (llAccountManage == null) {
        break missingId;
      }

      id = R.id.ll_add_feedback;
      LinearLayoutCompat llAddFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llAddFeedback == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_show_privacy_policy;
      LinearLayoutCompat llShowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llShowPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_cover;
      View vBgCover = ViewBindings.findChildViewById(rootView, id);
      if (vBgCover == null) {
        break missingId;
      }

      // Last check: if only v_divider1 were absent, the nine earlier lookups would succeed and the
      // break would leave id equal to R.id.v_divider1.
      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups pass, so a root of another type
      // fails here.
      return new ActivityAppSettingsBinding((ConstraintLayout) rootView, imgBgFooter,
          llAccountManage, llAddFeedback, llShare, llShowPrivacyPolicy, nsvContainer, toolbar,
          tvTitle, vBgCover, vDivider1);
    }
    // getResourceName gives the full resource name of the failed id, e.g. package:id/v_divider1,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
