/*
 * Provides the data-binding base for the calendar month item: it holds the CalendarMonthView field
 * cm and the static factories, and a subclass supplies the binding behaviour. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * ones. Those call ViewDataBinding.inflateInternal with the item_for_calendar_month layout. bind
 * goes through ViewDataBinding.bind with the same layout id, so inflate and bind yield the same
 * binding type.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.calendar.CalendarMonthView;

public abstract class ItemForCalendarMonthBinding extends ViewDataBinding {
  @NonNull
  public final CalendarMonthView cm;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields tracked;
   * the subclass passes 0.
   */
  protected ItemForCalendarMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarMonthView cm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cm = cm;
  }

  @NonNull
  public static ItemForCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForCalendarMonthBinding>inflateInternal(inflater, R.layout.item_for_calendar_month, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false produces a detached view tree.
    return ViewDataBinding.<ItemForCalendarMonthBinding>inflateInternal(inflater, R.layout.item_for_calendar_month, null, false, component);
  }

  public static ItemForCalendarMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForCalendarMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id, and the cast assumes that
    // id maps to this type.
    return (ItemForCalendarMonthBinding)bind(component, view, R.layout.item_for_calendar_month);
  }
}
