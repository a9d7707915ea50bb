/*
 * Binds a layout whose root is itself a CalendarMonthView, so the binding exposes that one view
 * twice: through getRoot and as cmv. No children are looked up, so bind fails only on a null root
 * or one of another type.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.calendar.CalendarMonthView;

public final class ItemForGuideCalendarMonthViewBinding implements ViewBinding {
  @NonNull
  private final CalendarMonthView rootView;

  @NonNull
  public final CalendarMonthView cmv;

  private ItemForGuideCalendarMonthViewBinding(@NonNull CalendarMonthView rootView,
      @NonNull CalendarMonthView cmv) {
    this.rootView = rootView;
    this.cmv = cmv;
  }

  @Override
  @NonNull
  public CalendarMonthView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForGuideCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForGuideCalendarMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_for_guide_calendar_month_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForGuideCalendarMonthViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check keeps a binding with null fields from being
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a CalendarMonthView, and cmv and rootView end
    // up as the same object.
    CalendarMonthView cmv = (CalendarMonthView) rootView;

    return new ItemForGuideCalendarMonthViewBinding((CalendarMonthView) rootView, cmv);
  }
}
