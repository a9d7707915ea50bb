/*
 * Declares the typed view fields and the view-model slot for the activity_report_info data-binding
 * layout, leaving the rebinding logic to a concrete subclass. Every inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with this layout's id. That call builds the
 * concrete binding object and returns it as this type. The overloads without a component argument
 * fill in DataBindingUtil's default component. The twelve view fields are set once by the
 * protected constructor, and the view model lives in mViewModel, written through setViewModel and
 * read through getViewModel.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.uim.main.report.ReportPeriodInfoViewModel;

public abstract class ActivityReportInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgCover1;

  @NonNull
  public final ImageView imgCover2;

  @NonNull
  public final ImageView imgGirl;

  @NonNull
  public final AppCompatRadioButton rbMood;

  @NonNull
  public final AppCompatRadioButton rbPeriod;

  @NonNull
  public final AppCompatRadioButton rbSleep;

  @NonNull
  public final AppCompatRadioButton rbStatus;

  @NonNull
  public final AppCompatRadioButton rbWeight;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Current view model. It is protected so the subclass's setViewModel can write it, and it is
   * null until a value is stored.
   */
  @Bindable
  protected ReportPeriodInfoViewModel mViewModel;

  protected ActivityReportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView imgCover1, ImageView imgCover2, ImageView imgGirl,
      AppCompatRadioButton rbMood, AppCompatRadioButton rbPeriod, AppCompatRadioButton rbSleep,
      AppCompatRadioButton rbStatus, AppCompatRadioButton rbWeight, RadioGroup rgTab,
      Toolbar toolbar, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.imgCover1 = imgCover1;
    this.imgCover2 = imgCover2;
    this.imgGirl = imgGirl;
    this.rbMood = rbMood;
    this.rbPeriod = rbPeriod;
    this.rbSleep = rbSleep;
    this.rbStatus = rbStatus;
    this.rbWeight = rbWeight;
    this.rgTab = rgTab;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable ReportPeriodInfoViewModel viewModel);

  @Nullable
  public ReportPeriodInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_report_info through the given component; with attachToRoot true, the new
    // tree is also added to root.
    return ViewDataBinding.<ActivityReportInfoBinding>inflateInternal(inflater, R.layout.activity_report_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // layout params from a container.
    return ViewDataBinding.<ActivityReportInfoBinding>inflateInternal(inflater, R.layout.activity_report_info, null, false, component);
  }

  public static ActivityReportInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class construct the matching binding class. The cast assumes the
    // view was inflated from activity_report_info.
    return (ActivityReportInfoBinding)bind(component, view, R.layout.activity_report_info);
  }
}
