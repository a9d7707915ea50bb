/*
 * Abstract binding for the sleep-record layout: it keeps final references to the layout's views
 * and a bindable SleepRecordViewModel. Each static inflate and bind overload passes
 * R.layout.activity_sleep_record to ViewDataBinding. The overloads that take no component use
 * DataBindingUtil's default component. A subclass implements setViewModel; getViewModel just
 * returns mViewModel.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.main.record.SleepRecordViewModel;

public abstract class ActivitySleepRecordBinding extends ViewDataBinding {

  @NonNull
  public final RoundBorderMaterialButton btnSave;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgMoon;

  @NonNull
  public final ImageView imgSleepTime;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final ConstraintLayout llSleepTimeSet;

  @NonNull
  public final ConstraintLayout llViewer;

  @NonNull
  public final ConstraintLayout llWakeupTimeSet;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent0;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvSleepDetailTime;

  @NonNull
  public final TextView tvSleepLabel;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvWakeupDetailTime;

  @NonNull
  public final TextView tvWakeupLabel;

  @NonNull
  public final TextView tvWakeupTime;

  @Bindable
  protected SleepRecordViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots the
   * subclass can register.
   */
  protected ActivitySleepRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderMaterialButton btnSave, ImageView imgBg, ImageView imgBgBottom, ImageView imgMoon,
      ImageView imgSleepTime, ImageView imgSun, ConstraintLayout llSleepTimeSet,
      ConstraintLayout llViewer, ConstraintLayout llWakeupTimeSet, Toolbar toolbar,
      TextView tvContent0, TextView tvContent1, TextView tvSleepDetailTime, TextView tvSleepLabel,
      TextView tvSleepTime, TextView tvSubTitle, TextView tvWakeupDetailTime,
      TextView tvWakeupLabel, TextView tvWakeupTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgBg = imgBg;
    this.imgBgBottom = imgBgBottom;
    this.imgMoon = imgMoon;
    this.imgSleepTime = imgSleepTime;
    this.imgSun = imgSun;
    this.llSleepTimeSet = llSleepTimeSet;
    this.llViewer = llViewer;
    this.llWakeupTimeSet = llWakeupTimeSet;
    this.toolbar = toolbar;
    this.tvContent0 = tvContent0;
    this.tvContent1 = tvContent1;
    this.tvSleepDetailTime = tvSleepDetailTime;
    this.tvSleepLabel = tvSleepLabel;
    this.tvSleepTime = tvSleepTime;
    this.tvSubTitle = tvSubTitle;
    this.tvWakeupDetailTime = tvWakeupDetailTime;
    this.tvWakeupLabel = tvWakeupLabel;
    this.tvWakeupTime = tvWakeupTime;
  }

  /**
   * A subclass decides how a new view model is stored and which parts of the layout it marks for
   * rebinding.
   */
  public abstract void setViewModel(@Nullable SleepRecordViewModel viewModel);

  @Nullable
  public SleepRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySleepRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the share bindings, attachToRoot is handed through to inflation unchanged, so
    // attaching happens during inflation.
    return ViewDataBinding.<ActivitySleepRecordBinding>inflateInternal(inflater, R.layout.activity_sleep_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySleepRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySleepRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the inflated layout root is the binding's root.
    return ViewDataBinding.<ActivitySleepRecordBinding>inflateInternal(inflater, R.layout.activity_sleep_record, null, false, component);
  }

  public static ActivitySleepRecordBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, again through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySleepRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for the view belongs to the sleep-record layout.
    return (ActivitySleepRecordBinding)bind(component, view, R.layout.activity_sleep_record);
  }
}
