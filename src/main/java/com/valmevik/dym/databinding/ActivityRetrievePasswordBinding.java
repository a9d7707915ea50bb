/*
 * Declares the nine view fields and the RetrievePasswordViewModel slot of the
 * activity_retrieve_password data-binding layout, while a concrete subclass supplies setViewModel
 * and the rebinding work. Each inflate or bind overload resolves to ViewDataBinding's
 * inflateInternal or bind, keyed by this layout's id. That call creates the concrete binding and
 * returns it typed as this class. Overloads without a component argument substitute
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.logio.RetrievePasswordViewModel;

public abstract class ActivityRetrievePasswordBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clVerifyCode;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * View model read back by getViewModel; it stays null until an implementation of setViewModel
   * stores one.
   */
  @Bindable
  protected RetrievePasswordViewModel mViewModel;

  protected ActivityRetrievePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundBorderMaterialButton btnSubmit, ConstraintLayout clContent,
      ConstraintLayout clVerifyCode, EditText etAccount, EditText etVerifyCode, ImageView imgClose,
      ScrollView svContainer, TextView tvSendCode, TextView tvTitle) {
    // The base class receives the component, the root view and how many observable fields it must
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clContent = clContent;
    this.clVerifyCode = clVerifyCode;
    this.etAccount = etAccount;
    this.etVerifyCode = etVerifyCode;
    this.imgClose = imgClose;
    this.svContainer = svContainer;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract here, so getViewModel returns only what an implementation has stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable RetrievePasswordViewModel viewModel);

  @Nullable
  public RetrievePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_retrieve_password through the given component; with attachToRoot true, the
    // new tree is also added to root.
    return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, R.layout.activity_retrieve_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which then inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the root gets no layout params from a container.
    return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, R.layout.activity_retrieve_password, null, false, component);
  }

  public static ActivityRetrievePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRetrievePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the base class builds. The cast expects a view
    // inflated from activity_retrieve_password.
    return (ActivityRetrievePasswordBinding)bind(component, view, R.layout.activity_retrieve_password);
  }
}
