/*
 * Gives typed access to the views of activity_login_by_phone and holds its LoginViewModel
 * variable. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. setViewModel is abstract and must be implemented by a
 * subclass.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.logio.LoginViewModel;

/**
 * Every view field is final and assigned once in the constructor, so the references stay fixed for
 * the binding's lifetime.
 */
public abstract class ActivityLoginByPhoneBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clVerifyCode;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvLoginError;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel is called. getViewModel returns it unchanged.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Views arrive already resolved from the inflated hierarchy, in parameter order.
   * _localFieldCount goes to the base class unchanged.
   */
  protected ActivityLoginByPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundBorderMaterialButton btnSubmit, ConstraintLayout clContent,
      ConstraintLayout clVerifyCode, CardView cvContent, EditText etAccount, EditText etVerifyCode,
      ImageView imgClose, ImageView imgCover, ScrollView svContainer, TextView tvLoginError,
      TextView tvSendCode, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clContent = clContent;
    this.clVerifyCode = clVerifyCode;
    this.cvContent = cvContent;
    this.etAccount = etAccount;
    this.etVerifyCode = etVerifyCode;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.svContainer = svContainer;
    this.tvLoginError = tvLoginError;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginByPhoneBinding>inflateInternal(inflater, R.layout.activity_login_by_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginByPhoneBinding>inflateInternal(inflater, R.layout.activity_login_by_phone, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_login_by_phone, using the default binding
   * component. The two-argument overload casts the base result to this type.
   */
  public static ActivityLoginByPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginByPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginByPhoneBinding)bind(component, view, R.layout.activity_login_by_phone);
  }
}
