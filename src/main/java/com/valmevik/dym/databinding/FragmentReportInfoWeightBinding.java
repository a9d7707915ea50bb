/*
 * Declares the data-binding view for the weight report layout. The line chart, the two included
 * load-state layouts, the loader container, the refresh layout and the BMI and weight text views
 * are final fields, and the weight view model read by the layout is kept in mViewModel.
 * setViewModel is left abstract for a subclass. Every inflate and bind overload hands this
 * layout's resource id to ViewDataBinding to build the concrete binding, and overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.valmevik.dym.R;
import com.valmevik.dym.uim.main.report.ReportWeightInfoViewModel;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentReportInfoWeightBinding extends ViewDataBinding {
  @NonNull
  public final IncForDefaultDataLoadEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LineChart lcReport;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  protected ReportWeightInfoViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass watches; the
   * child bindings and views arrive already resolved.
   */
  protected FragmentReportInfoWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncForDefaultDataLoadEmptyBinding lcEmpty, IncForDefaultDataLoadFailedBinding lcFailed,
      LineChart lcReport, LoaderContainerView loaderContainer, SmartRefreshLayout refresher,
      TextView tvBmi, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.lcReport = lcReport;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.tvBmi = tvBmi;
    this.tvWeight = tvWeight;
  }

  public abstract void setViewModel(@Nullable ReportWeightInfoViewModel viewModel);

  @Nullable
  public ReportWeightInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReportInfoWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportInfoWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_report_info_weight under root and handles attachToRoot
    // itself.
    return ViewDataBinding.<FragmentReportInfoWeightBinding>inflateInternal(inflater, R.layout.fragment_report_info_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportInfoWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportInfoWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is left unattached and receives no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentReportInfoWeightBinding>inflateInternal(inflater, R.layout.fragment_report_info_weight, null, false, component);
  }

  @NonNull
  public static FragmentReportInfoWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportInfoWeightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for an already-inflated view; the
    // cast narrows the base type it returns.
    return (FragmentReportInfoWeightBinding)bind(component, view, R.layout.fragment_report_info_weight);
  }
}
