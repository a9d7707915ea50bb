/*
 * Binds the item_for_menses_visit_record_info layout through the data binding library, holding the
 * month header frame, the month title text and the menses visit calendar. Because the class is
 * abstract, callers get instances from the static inflate and bind methods. These pass the layout
 * id to the library, which builds the binding for that layout. Overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take it explicitly.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.calendar.MensesVisitMonthCalendarView;

public abstract class ItemForMensesVisitRecordInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flMonthHeader;

  @NonNull
  public final MensesVisitMonthCalendarView mvmcvRecord;

  @NonNull
  public final TextView tvMonth;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed variables by
   * it. The three views arrive already found, so this constructor does no lookups.
   */
  protected ItemForMensesVisitRecordInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flMonthHeader,
      MensesVisitMonthCalendarView mvmcvRecord, TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMonthHeader = flMonthHeader;
    this.mvmcvRecord = mvmcvRecord;
    this.tvMonth = tvMonth;
  }

  @NonNull
  public static ItemForMensesVisitRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForMensesVisitRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForMensesVisitRecordInfoBinding>inflateInternal(inflater, R.layout.item_for_menses_visit_record_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForMensesVisitRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForMensesVisitRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemForMensesVisitRecordInfoBinding>inflateInternal(inflater, R.layout.item_for_menses_visit_record_info, null, false, component);
  }

  public static ItemForMensesVisitRecordInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForMensesVisitRecordInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding built for this layout id. Unlike
    // inflate, bind carries no NonNull annotation.
    return (ItemForMensesVisitRecordInfoBinding)bind(component, view, R.layout.item_for_menses_visit_record_info);
  }
}
