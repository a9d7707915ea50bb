/*
 * Declares the typed data-binding handle for the item_for_report_info_menses_period layout,
 * exposing its ExpandedListView lvContent and TextView tvYear as final fields. The class is
 * abstract. Every inflate and bind overload passes this layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the result to this type, so
 * the object returned must be a subclass such as ItemForReportInfoMensesPeriodBindingImpl.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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
import com.telvilia.framework.ui.widget.listview.ExpandedListView;

/**
 * 经期详情
 * */
public abstract class ItemForReportInfoMensesPeriodBinding extends ViewDataBinding {
  @NonNull
  public final ExpandedListView lvContent;

  @NonNull
  public final TextView tvYear;

  /**
   * Subclasses pass the views they resolved from the inflated tree. _localFieldCount goes straight
   * to ViewDataBinding, and the Impl in this package passes 0.
   */
  protected ItemForReportInfoMensesPeriodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandedListView lvContent, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvContent = lvContent;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ItemForReportInfoMensesPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForReportInfoMensesPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take the component as a plain Object, and the non-deprecated ones
    // delegate to them with the default component.
    return ViewDataBinding.<ItemForReportInfoMensesPeriodBinding>inflateInternal(inflater, R.layout.item_for_report_info_menses_period, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForReportInfoMensesPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForReportInfoMensesPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemForReportInfoMensesPeriodBinding>inflateInternal(inflater, R.layout.item_for_report_info_menses_period, null, false, component);
  }

  public static ItemForReportInfoMensesPeriodBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForReportInfoMensesPeriodBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemForReportInfoMensesPeriodBinding)bind(component, view, R.layout.item_for_report_info_menses_period);
  }
}
