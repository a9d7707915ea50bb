/*
 * Declares the view fields and factory methods for the activity_menses_visit_info layout, typed to
 * a MensesVisitInfoViewModel whose setter a concrete subclass supplies. The inflate overloads
 * inflate R.layout.activity_menses_visit_info through inflateInternal, and the bind overloads wrap
 * a view that has already been inflated. The overloads without a component use DataBindingUtil's
 * default component. The fields are final and assigned once in the constructor, and getViewModel
 * returns the view model last stored in mViewModel.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.main.record.MensesVisitInfoViewModel;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMensesVisitInfoBinding extends ViewDataBinding {

  @NonNull
  public final RoundBorderMaterialButton btnSave;

  @NonNull
  public final ImageView imgToday;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  /**
   * A binding object for an included layout, not a view; the week header's views are reached
   * through it.
   */
  @NonNull
  public final IncForWeekHeaderContainerBinding llWeekHeader;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MensesVisitInfoViewModel mViewModel;

  /**
   * The subclass supplies each view from its mapped slots, and _localFieldCount sizes the table of
   * objects it observes.
   */
  protected ActivityMensesVisitInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundBorderMaterialButton btnSave, ImageView imgToday,
      IncForDefaultDataLoadFailedBinding lcFailed, IncForWeekHeaderContainerBinding llWeekHeader,
      LoaderContainerView loaderContainer, SmartRefreshLayout refresher, RecyclerView rvRecord,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgToday = imgToday;
    this.lcFailed = lcFailed;
    this.llWeekHeader = llWeekHeader;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.rvRecord = rvRecord;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MensesVisitInfoViewModel viewModel);

  @Nullable
  public MensesVisitInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMensesVisitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesVisitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated root.
    return ViewDataBinding.<ActivityMensesVisitInfoBinding>inflateInternal(inflater, R.layout.activity_menses_visit_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMensesVisitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesVisitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMensesVisitInfoBinding>inflateInternal(inflater, R.layout.activity_menses_visit_info, null, false, component);
  }

  @NonNull
  public static ActivityMensesVisitInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMensesVisitInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of activity_menses_visit_info, because the binding is looked up by
    // that layout id and then cast.
    return (ActivityMensesVisitInfoBinding)bind(component, view, R.layout.activity_menses_visit_info);
  }
}
