/*
 * Declares the data-binding view for the sleep report layout. It exposes the bar chart, the two
 * included load-state layouts, the loader container, the refresh layout and three text views as
 * final fields, and holds the sleep view model that the layout's expressions read. setViewModel is
 * left abstract for a subclass, which fills the text views from that view model. Every inflate and
 * bind overload ends in a ViewDataBinding call carrying this layout's resource id, and overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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

import com.github.mikephil.charting.charts.BarChart;
import com.valmevik.dym.R;
import com.valmevik.dym.uim.main.report.ReportSleepInfoViewModel;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentReportInfoSleepBinding extends ViewDataBinding {
  @NonNull
  public final BarChart bcReport;

  @NonNull
  public final IncForDefaultDataLoadEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvWakeupTime;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  protected ReportSleepInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches; the subclass in
   * FragmentReportInfoSleepBindingImpl passes 3, one per LiveData string it observes.
   */
  protected FragmentReportInfoSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart bcReport, IncForDefaultDataLoadEmptyBinding lcEmpty,
      IncForDefaultDataLoadFailedBinding lcFailed, LoaderContainerView loaderContainer,
      SmartRefreshLayout refresher, TextView tvSleepTime, TextView tvWakeupTime, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bcReport = bcReport;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.tvSleepTime = tvSleepTime;
    this.tvWakeupTime = tvWakeupTime;
    this.tvWeight = tvWeight;
  }

  public abstract void setViewModel(@Nullable ReportSleepInfoViewModel viewModel);

  @Nullable
  public ReportSleepInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReportInfoSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers without a custom component get the same
    // result as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportInfoSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, view lookup and creation of the concrete binding all happen in inflateInternal
    // for this layout id; attachToRoot is handled there rather than by a separate addView.
    return ViewDataBinding.<FragmentReportInfoSleepBinding>inflateInternal(inflater, R.layout.fragment_report_info_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportInfoSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportInfoSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is left unattached and receives no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentReportInfoSleepBinding>inflateInternal(inflater, R.layout.fragment_report_info_sleep, null, false, component);
  }

  @NonNull
  public static FragmentReportInfoSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentReportInfoSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for an already-inflated view; the
    // cast narrows the base type it returns.
    return (FragmentReportInfoSleepBinding)bind(component, view, R.layout.fragment_report_info_sleep);
  }
}
