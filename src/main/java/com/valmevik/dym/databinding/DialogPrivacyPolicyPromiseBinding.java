/*
 * Holds typed references to the privacy-policy promise dialog's views on top of the data binding
 * library's ViewDataBinding: a barrier, promise and refuse buttons, two ConstraintLayouts, an
 * image and two text views. Instances come only from the static inflate and bind methods, which
 * pass this layout resource to ViewDataBinding. The non-deprecated overloads fill in
 * DataBindingUtil's default component, while the deprecated ones take the component from the
 * caller. No getRoot is declared here, so the root comes from ViewDataBinding.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public abstract class DialogPrivacyPolicyPromiseBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundBorderMaterialButton btnPromise;

  @NonNull
  public final RoundBorderMaterialButton btnRefuse;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clBtnGroup;

  @NonNull
  public final ImageView imgGirlRabbit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding. The view arguments are
   * stored exactly as passed, with no lookup or check in this constructor.
   */
  protected DialogPrivacyPolicyPromiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, RoundBorderMaterialButton btnPromise, RoundBorderMaterialButton btnRefuse,
      ConstraintLayout clBg, ConstraintLayout clBtnGroup, ImageView imgGirlRabbit,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnPromise = btnPromise;
    this.btnRefuse = btnRefuse;
    this.clBg = clBg;
    this.clBtnGroup = clBtnGroup;
    this.imgGirlRabbit = imgGirlRabbit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPrivacyPolicyPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, supplying the default component so callers need not
    // pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding holders, attachToRoot is passed straight to inflateInternal, so
    // attaching is left to the library instead of a separate addView.
    return ViewDataBinding.<DialogPrivacyPolicyPromiseBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy_promise, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivacyPolicyPromiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and, through the next overload, a null parent with attachment
    // off.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivacyPolicyPromiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated view is returned detached and without
    // parent-derived layout params.
    return ViewDataBinding.<DialogPrivacyPolicyPromiseBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy_promise, null, false, component);
  }

  public static DialogPrivacyPolicyPromiseBinding bind(@NonNull View view) {
    // Supplies the default component so bind(view) matches bind(view, component) with that
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivacyPolicyPromiseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's static bind with the layout id alongside the view, then casts
    // the returned binding to this type.
    return (DialogPrivacyPolicyPromiseBinding)bind(component, view, R.layout.dialog_privacy_policy_promise);
  }
}
