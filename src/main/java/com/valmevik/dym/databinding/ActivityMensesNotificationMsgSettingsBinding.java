/*
 * Declares the data-binding contract for the notification-message settings screen: the bound child
 * views as final fields, plus a bindable view model slot. Every inflate and bind entry point
 * delegates to ViewDataBinding, which builds a concrete subclass for the
 * activity_menses_notification_msg_settings layout. setViewModel is left abstract for that
 * subclass, which stores the model and schedules a rebind. The non-deprecated overloads differ
 * from the deprecated ones only in supplying DataBindingUtil's default component.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.user.message.MensesNotificationMsgSettingsViewModel;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;

public abstract class ActivityMensesNotificationMsgSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderMaterialButton btnSave;

  @NonNull
  public final EditText etNotifyMsg;

  @NonNull
  public final ImageView imgBgFooter;

  /**
   * lcFailed and lcLoading hold bindings of included layouts rather than raw views, so their own
   * child views are reached through them.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedWithButtonBinding lcFailed;

  @NonNull
  public final IncForDefaultDataLoadProcessBinding lcLoading;

  @NonNull
  public final LinearLayoutCompat llSetMensesDate;

  @NonNull
  public final LinearLayoutCompat llSetMensesEnd1;

  @NonNull
  public final LinearLayoutCompat llSetMensesTime;

  @NonNull
  public final LinearLayoutCompat llStatusSwitcher;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final ImageView tbMessageSwitcher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgCover;

  @Bindable
  protected MensesNotificationMsgSettingsViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass registers; the
   * implementation passes 3.
   */
  protected ActivityMensesNotificationMsgSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundBorderMaterialButton btnSave, EditText etNotifyMsg,
      ImageView imgBgFooter, IncForDefaultDataLoadFailedWithButtonBinding lcFailed,
      IncForDefaultDataLoadProcessBinding lcLoading, LinearLayoutCompat llSetMensesDate,
      LinearLayoutCompat llSetMensesEnd1, LinearLayoutCompat llSetMensesTime,
      LinearLayoutCompat llStatusSwitcher, LoaderContainerView loaderContainer,
      NestedScrollView nsvContainer, ImageView tbMessageSwitcher, Toolbar toolbar, TextView tvTitle,
      View vBgCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etNotifyMsg = etNotifyMsg;
    this.imgBgFooter = imgBgFooter;
    this.lcFailed = lcFailed;
    this.lcLoading = lcLoading;
    this.llSetMensesDate = llSetMensesDate;
    this.llSetMensesEnd1 = llSetMensesEnd1;
    this.llSetMensesTime = llSetMensesTime;
    this.llStatusSwitcher = llStatusSwitcher;
    this.loaderContainer = loaderContainer;
    this.nsvContainer = nsvContainer;
    this.tbMessageSwitcher = tbMessageSwitcher;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vBgCover = vBgCover;
  }

  /**
   * Implementations store the model in mViewModel and request a rebind; passing null leaves the
   * bound views without a source.
   */
  public abstract void setViewModel(@Nullable MensesNotificationMsgSettingsViewModel viewModel);

  @Nullable
  public MensesNotificationMsgSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMensesNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then continues through the deprecated overload that does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ActivityMensesNotificationMsgSettingsBinding>inflateInternal(inflater, R.layout.activity_menses_notification_msg_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMensesNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMensesNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<ActivityMensesNotificationMsgSettingsBinding>inflateInternal(inflater, R.layout.activity_menses_notification_msg_settings, null, false, component);
  }

  /**
   * The view must be the root of an already inflated activity_menses_notification_msg_settings
   * layout.
   */
  public static ActivityMensesNotificationMsgSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMensesNotificationMsgSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind looks up the binding for this layout id; the cast narrows its general
    // return type to this class.
    return (ActivityMensesNotificationMsgSettingsBinding)bind(component, view, R.layout.activity_menses_notification_msg_settings);
  }
}
