/*
 * Declares the data-binding holder for the dialog_default_loading layout, exposing its message
 * TextView. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout ID. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public abstract class DialogDefaultLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  /**
   * The class is abstract and this constructor protected, so only subclasses call it.
   * _localFieldCount is handed to ViewDataBinding and tvMessage is stored as given.
   */
  protected DialogDefaultLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the inflation itself attaches the layout to root rather
    // than a later addView.
    return ViewDataBinding.<DialogDefaultLoadingBinding>inflateInternal(inflater, R.layout.dialog_default_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDefaultLoadingBinding>inflateInternal(inflater, R.layout.dialog_default_loading, null, false, component);
  }

  public static DialogDefaultLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDefaultLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind receives the layout ID so it can match the view to this
    // layout, and its result is cast to this type.
    return (DialogDefaultLoadingBinding)bind(component, view, R.layout.dialog_default_loading);
  }
}
