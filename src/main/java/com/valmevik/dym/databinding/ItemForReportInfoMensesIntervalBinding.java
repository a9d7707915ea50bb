/*
 * Binds the item_for_report_info_menses_interval layout through the data binding library, exposing
 * a year heading and an expanded list view for its content rows. Because the class is abstract,
 * callers get instances from the static inflate and bind methods, which pass this layout id to the
 * library for construction. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin.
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
 * 适用于 R.layout.item_for_report_info_menses_interval 的ViewBinding
 */
public abstract class ItemForReportInfoMensesIntervalBinding extends ViewDataBinding {
  @NonNull
  public final ExpandedListView lvContent;

  @NonNull
  public final TextView tvYear;

  protected ItemForReportInfoMensesIntervalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandedListView lvContent, TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvContent = lvContent;
    this.tvYear = tvYear;
  }

  @NonNull
  public static ItemForReportInfoMensesIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForReportInfoMensesIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged to the inflater; with attachToRoot false, root
    // is used only for layout parameters.
    return ViewDataBinding.<ItemForReportInfoMensesIntervalBinding>inflateInternal(inflater, R.layout.item_for_report_info_menses_interval, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForReportInfoMensesIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForReportInfoMensesIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the row's declared layout parameters are not applied until
    // it is added to a parent.
    return ViewDataBinding.<ItemForReportInfoMensesIntervalBinding>inflateInternal(inflater, R.layout.item_for_report_info_menses_interval, null, false, component);
  }

  public static ItemForReportInfoMensesIntervalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForReportInfoMensesIntervalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding built for this layout id.
    return (ItemForReportInfoMensesIntervalBinding)bind(component, view, R.layout.item_for_report_info_menses_interval);
  }
}
