/*
 * Declares the typed view fields and the bindable view model for the login board layout, and
 * leaves variable handling and expression evaluation to a subclass. Callers get an instance from
 * the inflate or bind overloads. Each overload ends in a data binding library call that inflates
 * or maps the layout and returns a binding, cast here to this type. The view model is read back
 * through getViewModel and written only through the abstract setViewModel, so the subclass can
 * mark its bindings dirty when the model changes.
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

public abstract class ActivityLoginBoardBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierPhoneLogin;

  @NonNull
  public final Barrier barrierQqLogin;

  @NonNull
  public final Barrier barrierWechatLogin;

  @NonNull
  public final RoundBorderMaterialButton btnPhoneLogin;

  @NonNull
  public final RoundBorderMaterialButton btnQqLogin;

  @NonNull
  public final RoundBorderMaterialButton btnWechatLogin;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgRuleCheck;

  @NonNull
  public final LinearLayoutCompat llUserRule;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvPhoneLoginTag;

  @NonNull
  public final TextView tvQqLoginTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserRule;

  @NonNull
  public final TextView tvWechatLoginTag;

  @Bindable
  protected LoginBoardViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount tells the superclass
   * how many observed fields to track, and _root is the inflated layout root.
   */
  protected ActivityLoginBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierPhoneLogin, Barrier barrierQqLogin, Barrier barrierWechatLogin,
      RoundBorderMaterialButton btnPhoneLogin, RoundBorderMaterialButton btnQqLogin,
      RoundBorderMaterialButton btnWechatLogin, ConstraintLayout clContent, CardView cvContent,
      ImageView imgClose, ImageView imgCover, ImageView imgRuleCheck, LinearLayoutCompat llUserRule,
      ScrollView svContainer, TextView tvPhoneLoginTag, TextView tvQqLoginTag, TextView tvTitle,
      TextView tvUserRule, TextView tvWechatLoginTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierPhoneLogin = barrierPhoneLogin;
    this.barrierQqLogin = barrierQqLogin;
    this.barrierWechatLogin = barrierWechatLogin;
    this.btnPhoneLogin = btnPhoneLogin;
    this.btnQqLogin = btnQqLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.clContent = clContent;
    this.cvContent = cvContent;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.imgRuleCheck = imgRuleCheck;
    this.llUserRule = llUserRule;
    this.svContainer = svContainer;
    this.tvPhoneLoginTag = tvPhoneLoginTag;
    this.tvQqLoginTag = tvQqLoginTag;
    this.tvTitle = tvTitle;
    this.tvUserRule = tvUserRule;
    this.tvWechatLoginTag = tvWechatLoginTag;
  }

  /**
   * getViewModel returns only what an implementation stores in mViewModel, so implementations
   * assign it there. Null is allowed and clears the model.
   */
  public abstract void setViewModel(@Nullable LoginBoardViewModel viewModel);

  @Nullable
  public LoginBoardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component. With attachToParent true, the inflated root is added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the matching binding,
    // cast to this type.
    return ViewDataBinding.<ActivityLoginBoardBinding>inflateInternal(inflater, R.layout.activity_login_board, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLoginBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBoardBinding>inflateInternal(inflater, R.layout.activity_login_board, null, false, component);
  }

  @NonNull
  public static ActivityLoginBoardBinding bind(@NonNull View view) {
    // Maps an already inflated view to this layout's binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind call returns a general binding, which is cast here to this type.
    return (ActivityLoginBoardBinding)bind(component, view, R.layout.activity_login_board);
  }
}
