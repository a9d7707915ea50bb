/*
 * Gives typed access to each view of the activity_login_board_guide layout and holds its
 * LoginBoardViewModel variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * ActivityLoginBoardGuideBindingImpl decides how the views are located and how setViewModel
 * refreshes them. Callers obtain an instance first and then set the view model.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.logio.LoginBoardViewModel;

/**
 * Abstract, so the lookup and binding logic for this layout lives in
 * ActivityLoginBoardGuideBindingImpl. Every view field is final and is assigned exactly once in
 * the constructor.
 */
public abstract class ActivityLoginBoardGuideBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierQqLogin;

  @NonNull
  public final Barrier barrierWechatLogin;

  @NonNull
  public final RoundBorderMaterialButton btnQqLogin;

  @NonNull
  public final RoundBorderMaterialButton btnWechatLogin;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCustomLogin;

  @NonNull
  public final ConstraintLayout clPhoneLogin;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgCustomLogin;

  @NonNull
  public final ImageView imgPhoneLogin;

  @NonNull
  public final ImageView imgRuleCheck;

  @NonNull
  public final LinearLayoutCompat llUserRule;

  @NonNull
  public final ScrollView svContainer;

  /**
   * tvCustomLoginTag, tvPhoneLoginTag, tvQqLoginTag and tvWechatLoginTag are the only views whose
   * visibility ActivityLoginBoardGuideBindingImpl sets from the view model. The other fields are
   * plain references.
   */
  @NonNull
  public final TextView tvCustomLoginTag;

  @NonNull
  public final TextView tvPhoneLoginTag;

  @NonNull
  public final TextView tvQqLoginTag;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserRule;

  @NonNull
  public final TextView tvWechatLoginTag;

  @NonNull
  public final View vAnchorCustom;

  @NonNull
  public final View vAnchorPhone;

  @Bindable
  protected LoginBoardViewModel mViewModel;

  /**
   * Receives views already resolved from the inflated hierarchy. _localFieldCount is the number of
   * observable sources the subclass tracks, which is 1 in ActivityLoginBoardGuideBindingImpl.
   */
  protected ActivityLoginBoardGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierQqLogin, Barrier barrierWechatLogin, RoundBorderMaterialButton btnQqLogin,
      RoundBorderMaterialButton btnWechatLogin, ConstraintLayout clContent,
      ConstraintLayout clCustomLogin, ConstraintLayout clPhoneLogin, CardView cvContent,
      ImageView imgClose, ImageView imgCover, ImageView imgCustomLogin, ImageView imgPhoneLogin,
      ImageView imgRuleCheck, LinearLayoutCompat llUserRule, ScrollView svContainer,
      TextView tvCustomLoginTag, TextView tvPhoneLoginTag, TextView tvQqLoginTag,
      TextView tvSecondTitle, TextView tvTitle, TextView tvUserRule, TextView tvWechatLoginTag,
      View vAnchorCustom, View vAnchorPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierQqLogin = barrierQqLogin;
    this.barrierWechatLogin = barrierWechatLogin;
    this.btnQqLogin = btnQqLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.clContent = clContent;
    this.clCustomLogin = clCustomLogin;
    this.clPhoneLogin = clPhoneLogin;
    this.cvContent = cvContent;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.imgCustomLogin = imgCustomLogin;
    this.imgPhoneLogin = imgPhoneLogin;
    this.imgRuleCheck = imgRuleCheck;
    this.llUserRule = llUserRule;
    this.svContainer = svContainer;
    this.tvCustomLoginTag = tvCustomLoginTag;
    this.tvPhoneLoginTag = tvPhoneLoginTag;
    this.tvQqLoginTag = tvQqLoginTag;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTitle = tvTitle;
    this.tvUserRule = tvUserRule;
    this.tvWechatLoginTag = tvWechatLoginTag;
    this.vAnchorCustom = vAnchorCustom;
    this.vAnchorPhone = vAnchorPhone;
  }

  /**
   * The subclass stores the value in mViewModel and requests a rebind. Passing null sets the three
   * type tags to GONE and passes false for tvCustomLoginTag on the next pass.
   */
  public abstract void setViewModel(@Nullable LoginBoardViewModel viewModel);

  @Nullable
  public LoginBoardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityLoginBoardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBoardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBoardGuideBinding>inflateInternal(inflater, R.layout.activity_login_board_guide, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default binding
   * component.
   */
  @NonNull
  public static ActivityLoginBoardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBoardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBoardGuideBinding>inflateInternal(inflater, R.layout.activity_login_board_guide, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login_board_guide, using the default binding
   * component. The two-argument overload casts the base result to this type.
   */
  public static ActivityLoginBoardGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBoardGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBoardGuideBinding)bind(component, view, R.layout.activity_login_board_guide);
  }
}
