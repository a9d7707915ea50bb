/*
 * Declares the data-binding form of the loading-message layout and exposes its message TextView.
 * Every inflate overload funnels into ViewDataBinding.inflateInternal with the
 * inc_for_default_data_loading layout, and both bind overloads funnel into ViewDataBinding.bind.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * is chosen by the data-binding library from the layout id, so callers work only with this
 * abstract type.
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

public abstract class IncForDefaultDataLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  /**
   * Subclasses pass the message view after mapping the layout; _localFieldCount sets how many
   * observed fields the base class tracks.
   */
  protected IncForDefaultDataLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static IncForDefaultDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncForDefaultDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so here the inflater itself performs the attach rather than a
    // separate addView.
    return ViewDataBinding.<IncForDefaultDataLoadingBinding>inflateInternal(inflater, R.layout.inc_for_default_data_loading, root, attachToRoot, component);
  }

  @NonNull
  public static IncForDefaultDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncForDefaultDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is detached and has no parent layout params.
    return ViewDataBinding.<IncForDefaultDataLoadingBinding>inflateInternal(inflater, R.layout.inc_for_default_data_loading, null, false, component);
  }

  public static IncForDefaultDataLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncForDefaultDataLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout; the layout id passed in tells the library
    // which subclass to build.
    return (IncForDefaultDataLoadingBinding)bind(component, view, R.layout.inc_for_default_data_loading);
  }
}
