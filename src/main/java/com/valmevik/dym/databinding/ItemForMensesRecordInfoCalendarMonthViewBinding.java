/*
 * Wraps the inflated item_for_menses_record_info_calendar_month_view layout and holds its one
 * required MensesMonthCalendarView child, so callers reach it without repeated lookups. Both
 * inflate overloads end in bind, which does the lookup and builds the instance. The root must be a
 * ConstraintLayout, and getRoot hands it back for adding to a list or parent.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.calendar.MensesMonthCalendarView;

public final class ItemForMensesRecordInfoCalendarMonthViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MensesMonthCalendarView mmcv;

  private ItemForMensesRecordInfoCalendarMonthViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MensesMonthCalendarView mmcv) {
    this.rootView = rootView;
    this.mmcv = mmcv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForMensesRecordInfoCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForMensesRecordInfoCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach set to false so the call returns the layout's own root rather than
    // parent, which is the view bind needs. Attaching is done by hand below, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_for_menses_record_info_calendar_month_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForMensesRecordInfoCalendarMonthViewBinding bind(@NonNull View rootView) {
    // A null here means the inflated tree has no view with R.id.mmcv. The exception message then
    // carries that id's resource name from getResourceName.
    MensesMonthCalendarView mmcv = ViewBindings.findChildViewById(rootView, R.id.mmcv);
    if (mmcv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mmcv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemForMensesRecordInfoCalendarMonthViewBinding((ConstraintLayout) rootView, mmcv);
  }
}
