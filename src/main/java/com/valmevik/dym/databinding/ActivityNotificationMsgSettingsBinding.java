/*
 * Declares the view references and view-model slot for the activity_notification_msg_settings
 * layout, and leaves the binding logic to a subclass that implements setViewModel. Callers get an
 * instance through an inflate or bind overload. Each overload either supplies
 * DataBindingUtil.getDefaultComponent() or takes a component, and every one reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The subclass
 * constructor fills every view field once, and after that getViewModel returns whatever
 * setViewModel last stored.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.valmevik.dym.uim.user.message.NotificationMsgSettingsViewModel;

/**
 * Abstract because setViewModel and the change tracking live in
 * ActivityNotificationMsgSettingsBindingImpl; this class only holds what that subclass passes up.
 */
public abstract class ActivityNotificationMsgSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBgFooter;

  @NonNull
  public final LinearLayoutCompat llDuckMessageSwitcher;

  @NonNull
  public final LinearLayoutCompat llOwlKnowledgeSwitcher;

  @NonNull
  public final LinearLayoutCompat llPushMessageSwitcher;

  @NonNull
  public final LinearLayoutCompat llRabbitKnowledgeSwitcher;

  @NonNull
  public final LinearLayoutCompat llSetMensesEnd;

  @NonNull
  public final LinearLayoutCompat llSetMensesStart;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final ImageView tbDuckMessageSwitcher;

  @NonNull
  public final ImageView tbOwlKnowledgeSwitcher;

  @NonNull
  public final ImageView tbPushMessageSwitcher;

  @NonNull
  public final ImageView tbRabbitKnowledgeSwitcher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgCover;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; null until a
   * model is assigned, and may be set back to null.
   */
  @Bindable
  protected NotificationMsgSettingsViewModel mViewModel;

  /**
   * Stores each view reference exactly once. _localFieldCount goes to ViewDataBinding and sizes
   * the observable slots the subclass registers, which is 7 there (ids 0 to 6).
   */
  protected ActivityNotificationMsgSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBgFooter, LinearLayoutCompat llDuckMessageSwitcher,
      LinearLayoutCompat llOwlKnowledgeSwitcher, LinearLayoutCompat llPushMessageSwitcher,
      LinearLayoutCompat llRabbitKnowledgeSwitcher, LinearLayoutCompat llSetMensesEnd,
      LinearLayoutCompat llSetMensesStart, NestedScrollView nsvContainer,
      ImageView tbDuckMessageSwitcher, ImageView tbOwlKnowledgeSwitcher,
      ImageView tbPushMessageSwitcher, ImageView tbRabbitKnowledgeSwitcher, Toolbar toolbar,
      TextView tvTitle, View vBgCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBgFooter = imgBgFooter;
    this.llDuckMessageSwitcher = llDuckMessageSwitcher;
    this.llOwlKnowledgeSwitcher = llOwlKnowledgeSwitcher;
    this.llPushMessageSwitcher = llPushMessageSwitcher;
    this.llRabbitKnowledgeSwitcher = llRabbitKnowledgeSwitcher;
    this.llSetMensesEnd = llSetMensesEnd;
    this.llSetMensesStart = llSetMensesStart;
    this.nsvContainer = nsvContainer;
    this.tbDuckMessageSwitcher = tbDuckMessageSwitcher;
    this.tbOwlKnowledgeSwitcher = tbOwlKnowledgeSwitcher;
    this.tbPushMessageSwitcher = tbPushMessageSwitcher;
    this.tbRabbitKnowledgeSwitcher = tbRabbitKnowledgeSwitcher;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vBgCover = vBgCover;
  }

  /**
   * The subclass registers the model for change notifications, stores it in mViewModel, and
   * schedules a rebind, so the views change only after executeBindings runs.
   */
  public abstract void setViewModel(@Nullable NotificationMsgSettingsViewModel viewModel);

  @Nullable
  public NotificationMsgSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Creates the root with no parent and the default component, so the result is not attached to
   * any view group.
   */
  @NonNull
  public static ActivityNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned detached and the caller
    // decides where it goes.
    return ViewDataBinding.<ActivityNotificationMsgSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_msg_settings, null, false, component);
  }

  @NonNull
  public static ActivityNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the component overload but with the default component filled in.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationMsgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent during inflation; the layout id
    // picks the binding class ViewDataBinding builds.
    return ViewDataBinding.<ActivityNotificationMsgSettingsBinding>inflateInternal(inflater, R.layout.activity_notification_msg_settings, parent, attachToParent, component);
  }

  /**
   * Wraps a view that already exists, using the default component.
   */
  public static ActivityNotificationMsgSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationMsgSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_notification_msg_settings,
    // whose id is passed so ViewDataBinding creates the matching binding.
    return (ActivityNotificationMsgSettingsBinding)bind(component, view, R.layout.activity_notification_msg_settings);
  }
}
