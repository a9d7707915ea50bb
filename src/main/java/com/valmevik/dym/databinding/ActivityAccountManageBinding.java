/*
 * Inflates the account-management layout and wraps its tree in a typed holder of twenty child
 * views plus the root. Both inflate overloads build the tree from R.layout.activity_account_manage
 * and pass it to bind. bind is the only path to the private constructor. It looks up every
 * expected id below the root and fails on the first one that is absent. A layout missing a
 * required view therefore fails when the object is created, not when a field is first used. The
 * fields hold the same view instances as the tree, so calls made through them act on the live
 * views.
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
 * Instances come only from bind, because the constructor is private, so a returned object always
 * has every field non-null.
 */
public final class ActivityAccountManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, and is never looked up again. If a
   * view is later replaced in the tree, the field still points at the old one.
   */
  @NonNull
  public final ImageView imgAccountType;

  @NonNull
  public final ImageView imgBgFooter;

  @NonNull
  public final LinearLayoutCompat llAccountManage;

  @NonNull
  public final LinearLayoutCompat llLogout;

  @NonNull
  public final LinearLayoutCompat llMobileAccountManage;

  @NonNull
  public final LinearLayoutCompat llQqAccountManage;

  @NonNull
  public final LinearLayoutCompat llUnregisterAccount;

  @NonNull
  public final LinearLayoutCompat llWechatAccountManage;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChangeMobileBind;

  @NonNull
  public final TextView tvChangeQqBind;

  @NonNull
  public final TextView tvChangeWechatBind;

  @NonNull
  public final TextView tvMobileStatus;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvQqStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvWechatStatus;

  @NonNull
  public final View vBgCover;

  private ActivityAccountManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAccountType, @NonNull ImageView imgBgFooter,
      @NonNull LinearLayoutCompat llAccountManage, @NonNull LinearLayoutCompat llLogout,
      @NonNull LinearLayoutCompat llMobileAccountManage,
      @NonNull LinearLayoutCompat llQqAccountManage,
      @NonNull LinearLayoutCompat llUnregisterAccount,
      @NonNull LinearLayoutCompat llWechatAccountManage, @NonNull NestedScrollView nsvContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvChangeMobileBind,
      @NonNull TextView tvChangeQqBind, @NonNull TextView tvChangeWechatBind,
      @NonNull TextView tvMobileStatus, @NonNull TextView tvNickName,
      @NonNull TextView tvQqStatus, @NonNull TextView tvTitle, @NonNull TextView tvUid,
      @NonNull TextView tvWechatStatus, @NonNull View vBgCover) {
    // The constructor only stores references and does no checks of its own; it relies on bind
    // having found and type-checked every argument.
    this.rootView = rootView;
    this.imgAccountType = imgAccountType;
    this.imgBgFooter = imgBgFooter;
    this.llAccountManage = llAccountManage;
    this.llLogout = llLogout;
    this.llMobileAccountManage = llMobileAccountManage;
    this.llQqAccountManage = llQqAccountManage;
    this.llUnregisterAccount = llUnregisterAccount;
    this.llWechatAccountManage = llWechatAccountManage;
    this.nsvContainer = nsvContainer;
    this.toolbar = toolbar;
    this.tvChangeMobileBind = tvChangeMobileBind;
    this.tvChangeQqBind = tvChangeQqBind;
    this.tvChangeWechatBind = tvChangeWechatBind;
    this.tvMobileStatus = tvMobileStatus;
    this.tvNickName = tvNickName;
    this.tvQqStatus = tvQqStatus;
    this.tvTitle = tvTitle;
    this.tvUid = tvUid;
    this.tvWechatStatus = tvWechatStatus;
    this.vBgCover = vBgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root this object was built from; its type is ConstraintLayout because bind casts
    // it to that.
    return rootView;
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached tree whose root gets no layout params from a
    // container; the caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflate call always passes false, so the parent only supplies layout params for the
    // root. Attaching by hand on the next line keeps root as the layout's own top view, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, and reaches the
    // error path with id still set. When all lookups succeed, the block ends by returning.
    missingId: {
      id = R.id.img_account_type;
      // findChildViewById searches below rootView, and its generic result is assigned to the
      // declared type. A view with this id but a different class therefore throws
      // ClassCastException here rather than being reported as missing.
      ImageView imgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountType == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null. If img_account_type and
      // img_bg_footer were both absent, only img_account_type would be reported.
      id = R.id.img_bg_footer;
      ImageView imgBgFooter = ViewBindings.findChildViewById(rootView, id);
      if (imgBgFooter == null) {
        break missingId;
      }

      id = R.id.ll_account_manage;
      LinearLayoutCompat llAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (llAccountManage == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayoutCompat llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_mobile_account_manage;
      LinearLayoutCompat llMobileAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (llMobileAccountManage == null) {
        break missingId;
      }

      id = R.id.ll_qq_account_manage;
      LinearLayoutCompat llQqAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (llQqAccountManage == null) {
        break missingId;
      }

      id = R.id.ll_unregister_account;
      LinearLayoutCompat llUnregisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (llUnregisterAccount == null) {
        break missingId;
      }

      id = R.id.ll_wechat_account_manage;
      LinearLayoutCompat llWechatAccountManage = ViewBindings.findChildViewById(rootView, id);
      if (llWechatAccountManage == null) {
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

      id = R.id.tv_change_mobile_bind;
      TextView tvChangeMobileBind = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMobileBind == null) {
        break missingId;
      }

      id = R.id.tv_change_qq_bind;
      TextView tvChangeQqBind = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeQqBind == null) {
        break missingId;
      }

      id = R.id.tv_change_wechat_bind;
      TextView tvChangeWechatBind = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWechatBind == null) {
        break missingId;
      }

      id = R.id.tv_mobile_status;
      TextView tvMobileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileStatus == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_qq_status;
      TextView tvQqStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQqStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_wechat_status;
      TextView tvWechatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatStatus == null) {
        break missingId;
      }

      id = R.id.v_bg_cover;
      View vBgCover = ViewBindings.findChildViewById(rootView, id);
      if (vBgCover == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed. A layout whose root is not a
      // ConstraintLayout passes the missing-view checks and fails here with ClassCastException.
      return new ActivityAccountManageBinding((ConstraintLayout) rootView, imgAccountType,
          imgBgFooter, llAccountManage, llLogout, llMobileAccountManage, llQqAccountManage,
          llUnregisterAccount, llWechatAccountManage, nsvContainer, toolbar, tvChangeMobileBind,
          tvChangeQqBind, tvChangeWechatBind, tvMobileStatus, tvNickName, tvQqStatus, tvTitle,
          tvUid, tvWechatStatus, vBgCover);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into a full name such as package:id/img_bg_footer for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
