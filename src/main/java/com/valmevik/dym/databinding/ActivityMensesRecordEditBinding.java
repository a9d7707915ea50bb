/*
 * Declares the view fields and factory methods for the activity_menses_record_edit layout, leaving
 * setViewModel to the concrete subclass. Each inflate overload inflates that layout through
 * inflateInternal and can attach it to a parent. Each bind overload wraps a view that has already
 * been inflated. The overloads without a component pass DataBindingUtil's default component. The
 * fields are final and set once in the constructor from the view array the subclass builds, and
 * mViewModel holds the current view model, read back by getViewModel.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.main.record.MensesRecordEditViewModel;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMensesRecordEditBinding extends ViewDataBinding {

  @NonNull
  public final RoundBorderMaterialButton btnSave;

  @NonNull
  public final ConstraintLayout clTimeContainer;

  @NonNull
  public final FrameLayout flBtnSave;

  @NonNull
  public final ImageView imgDateArrow;

  @NonNull
  public final ImageView imgGirlRabbit;

  @NonNull
  public final ImageView imgRecordDuck;

  /**
   * Holds the include's own binding object rather than a view; reach the include's views through
   * it.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvMensesStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTalk;

  @NonNull
  public final TextView tvWeekName;

  @NonNull
  public final View vBg;

  @Bindable
  protected MensesRecordEditViewModel mViewModel;

  /**
   * _localFieldCount sizes the superclass table of observed objects; the subclass passes 1, for
   * the view model.
   */
  protected ActivityMensesRecordEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderMaterialButton btnSave, ConstraintLayout clTimeContainer, FrameLayout flBtnSave,
      ImageView imgDateArrow, ImageView imgGirlRabbit, ImageView imgRecordDuck,
      IncForDefaultDataLoadFailedBinding lcFailed, LoaderContainerView loaderContainer,
      SmartRefreshLayout refresher, RecyclerView rvMensesStatus, Toolbar toolbar, TextView tvDate,
      TextView tvTalk, TextView tvWeekName, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.clTimeContainer = clTimeContainer;
    this.flBtnSave = flBtnSave;
    this.imgDateArrow = imgDateArrow;
    this.imgGirlRabbit = imgGirlRabbit;
    this.imgRecordDuck = imgRecordDuck;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.rvMensesStatus = rvMensesStatus;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvTalk = tvTalk;
    this.tvWeekName = tvWeekName;
    this.vBg = vBg;
  }

  public abstract void setViewModel(@Nullable MensesRecordEditViewModel viewModel);

  @Nullable
  public MensesRecordEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMensesRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
    // layout params and the returned root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the others forward to them with the
    // default.
    return ViewDataBinding.<ActivityMensesRecordEditBinding>inflateInternal(inflater, R.layout.activity_menses_record_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMensesRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params until it is added to a container.
    return ViewDataBinding.<ActivityMensesRecordEditBinding>inflateInternal(inflater, R.layout.activity_menses_record_edit, null, false, component);
  }

  @NonNull
  public static ActivityMensesRecordEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMensesRecordEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the binding class is looked up by
    // R.layout.activity_menses_record_edit and the result is cast to this type.
    return (ActivityMensesRecordEditBinding)bind(component, view, R.layout.activity_menses_record_edit);
  }
}
