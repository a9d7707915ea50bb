/*
 * Declares the data-binding holder for the activity_menses_record_add layout. It has typed fields
 * for its buttons, container, images, two included layout bindings, the curtain view and the
 * toolbar, plus a bindable MensesRecordAddViewModel. Subclasses implement setViewModel, while
 * getViewModel returns mViewModel, which is null until assigned. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout's id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.PageCloudCurtainView;
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityMensesRecordAddBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderMaterialButton btnDone;

  @NonNull
  public final RoundBorderMaterialButton btnRetry;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgNextStep;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding incLoadFailed;

  @NonNull
  public final IncForDefaultDataLoadProcessBinding incLoadProcess;

  @NonNull
  public final PageCloudCurtainView pccv;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected MensesRecordAddViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed-field slots; the view
   * arguments are stored as given, without checks.
   */
  protected ActivityMensesRecordAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderMaterialButton btnDone, RoundBorderMaterialButton btnRetry,
      FrameLayout flContainer, ImageView imgBgBottom, ImageView imgNextStep,
      IncForDefaultDataLoadFailedBinding incLoadFailed,
      IncForDefaultDataLoadProcessBinding incLoadProcess, PageCloudCurtainView pccv,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnRetry = btnRetry;
    this.flContainer = flContainer;
    this.imgBgBottom = imgBgBottom;
    this.imgNextStep = imgNextStep;
    this.incLoadFailed = incLoadFailed;
    this.incLoadProcess = incLoadProcess;
    this.pccv = pccv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable MensesRecordAddViewModel viewModel);

  @Nullable
  public MensesRecordAddViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMensesRecordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMensesRecordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, into root when attachToRoot is true and otherwise using root only for
    // layout parameters, then returns the binding created for this layout id.
    return ViewDataBinding.<ActivityMensesRecordAddBinding>inflateInternal(inflater, R.layout.activity_menses_record_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMensesRecordAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMensesRecordAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view gets no layout parameters from a container and is not attached.
    return ViewDataBinding.<ActivityMensesRecordAddBinding>inflateInternal(inflater, R.layout.activity_menses_record_add, null, false, component);
  }

  @NonNull
  public static ActivityMensesRecordAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMensesRecordAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and applies it to a view that was inflated
    // elsewhere.
    return (ActivityMensesRecordAddBinding)bind(component, view, R.layout.activity_menses_record_add);
  }
}
