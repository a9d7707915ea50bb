/*
 * Holds typed references to every view in the activity_menses_record_info layout, plus a bindable
 * view model slot that a subclass fills through setViewModel. Callers get an instance from the
 * inflate overloads, which inflate that fixed layout id, or from bind, which wraps a view already
 * inflated from it. All entry points go through the ViewDataBinding helpers, using either the
 * default binding component or one the caller supplies.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabItem;
import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.MyTabLayout;
import com.valmevik.dym.ui.common.widget.calendar.MensesWeekBarView;
import com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that the view model wiring lives in a subclass. This class only keeps the view
 * references and the inflate and bind entry points, and every field is final and set once in the
 * constructor.
 */
public abstract class ActivityMensesRecordInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clBodyContainer;

  @NonNull
  public final ConstraintLayout clCollapsingContent;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackToToday;

  /**
   * incDateIntro, lcFailed and llWeekHeader hold bindings of included layouts rather than plain
   * views, so their inner views are reached through these objects.
   */
  @NonNull
  public final IncForMensesRecordInfoDateIntroBinding incDateIntro;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final IncForWeekHeaderContainerBinding llWeekHeader;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final MensesWeekBarView mwbv;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final TabItem tbDuck;

  @NonNull
  public final MyTabLayout tbHeader;

  @NonNull
  public final TabItem tbMood;

  @NonNull
  public final TabItem tbRabbit;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final View vAnchorTitleBar;

  @NonNull
  public final ViewPager2 vpCalendar;

  @NonNull
  public final ViewPager vpContainer;

  @Bindable
  protected MensesRecordInfoViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable sources the subclass will register.
   * The other arguments arrive already resolved and cast, and are stored without null checks.
   */
  protected ActivityMensesRecordInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, ConstraintLayout clBodyContainer,
      ConstraintLayout clCollapsingContent, ConstraintLayout clContentContainer,
      ImageView imgBack, ImageView imgBackToToday, IncForMensesRecordInfoDateIntroBinding incDateIntro,
      IncForDefaultDataLoadFailedBinding lcFailed, IncForWeekHeaderContainerBinding llWeekHeader,
      LoaderContainerView loaderContainer, MensesWeekBarView mwbv, SmartRefreshLayout refresher,
      TabItem tbDuck, MyTabLayout tbHeader, TabItem tbMood, TabItem tbRabbit,
      ConstraintLayout titleBar, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvYearMonth, View vAnchorTitleBar, ViewPager2 vpCalendar, ViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.clBodyContainer = clBodyContainer;
    this.clCollapsingContent = clCollapsingContent;
    this.clContentContainer = clContentContainer;
    this.imgBack = imgBack;
    this.imgBackToToday = imgBackToToday;
    this.incDateIntro = incDateIntro;
    this.lcFailed = lcFailed;
    this.llWeekHeader = llWeekHeader;
    this.loaderContainer = loaderContainer;
    this.mwbv = mwbv;
    this.refresher = refresher;
    this.tbDuck = tbDuck;
    this.tbHeader = tbHeader;
    this.tbMood = tbMood;
    this.tbRabbit = tbRabbit;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvYearMonth = tvYearMonth;
    this.vAnchorTitleBar = vAnchorTitleBar;
    this.vpCalendar = vpCalendar;
    this.vpContainer = vpContainer;
  }

  /**
   * The subclass in this package stores the model, registers it for change callbacks and requests
   * a rebind. Null is accepted and clears the bound model.
   */
  public abstract void setViewModel(@Nullable MensesRecordInfoViewModel viewModel);

  @Nullable
  public MensesRecordInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMensesRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMensesRecordInfoBinding>inflateInternal(inflater, R.layout.activity_menses_record_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMensesRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, which is the same no-parent case as the overload
    // above, but with the caller's component.
    return ViewDataBinding.<ActivityMensesRecordInfoBinding>inflateInternal(inflater, R.layout.activity_menses_record_info, null, false, component);
  }

  /**
   * Expects a view that was inflated from activity_menses_record_info; bind reuses the default
   * component.
   */
  public static ActivityMensesRecordInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMensesRecordInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning this binding type for the given layout id.
    return (ActivityMensesRecordInfoBinding)bind(component, view, R.layout.activity_menses_record_info);
  }
}
