/*
 * Binds the item_for_report_info_menses_period_inner_content layout, which has a ConstraintLayout
 * root, a LinearLayoutCompat, three TextViews and six plain Views, and all ten children are
 * required. Both inflate overloads hand the new root to bind. bind looks each child up once and
 * passes it to the private constructor, which stores it in a public final field. Callers then read
 * those fields, and read the root through getRoot. A missing child or a root of another class
 * stops bind with an exception, so no partly filled binding is ever returned.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ItemForReportInfoMensesPeriodInnerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llInfoBoard;

  @NonNull
  public final View pbContinueDay;

  @NonNull
  public final View pbPeriod;

  @NonNull
  public final TextView tvDateGroup;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvPeriodDay;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vIndicator;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTopper;

  private ItemForReportInfoMensesPeriodInnerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llInfoBoard, @NonNull View pbContinueDay, @NonNull View pbPeriod,
      @NonNull TextView tvDateGroup, @NonNull TextView tvDayCount, @NonNull TextView tvPeriodDay,
      @NonNull View vDivider, @NonNull View vIndicator, @NonNull View vLineBottom,
      @NonNull View vLineTopper) {
    this.rootView = rootView;
    this.llInfoBoard = llInfoBoard;
    this.pbContinueDay = pbContinueDay;
    this.pbPeriod = pbPeriod;
    this.tvDateGroup = tvDateGroup;
    this.tvDayCount = tvDayCount;
    this.tvPeriodDay = tvPeriodDay;
    this.vDivider = vDivider;
    this.vIndicator = vIndicator;
    this.vLineBottom = vLineBottom;
    this.vLineTopper = vLineTopper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForReportInfoMensesPeriodInnerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForReportInfoMensesPeriodInnerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach false so the returned view is the layout root, not parent. bind must
    // start from that root. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_for_report_info_menses_period_inner_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForReportInfoMensesPeriodInnerContentBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the view being searched for. After a break it therefore
    // names exactly the first child that was not found.
    int id;
    // The ten lookups run top to bottom and stop at the first miss. If v_indicator is absent, for
    // example, the seven lookups before it succeed, the break leaves id equal to R.id.v_indicator,
    // and v_line_bottom and v_line_topper are never searched.
    missingId: {
      id = R.id.ll_info_board;
      LinearLayoutCompat llInfoBoard = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBoard == null) {
        break missingId;
      }

      id = R.id.pb_continue_day;
      // pbContinueDay and pbPeriod are found as plain View, so any View under these ids satisfies
      // the lookup. Callers get only View methods without casting.
      View pbContinueDay = ViewBindings.findChildViewById(rootView, id);
      if (pbContinueDay == null) {
        break missingId;
      }

      id = R.id.pb_period;
      View pbPeriod = ViewBindings.findChildViewById(rootView, id);
      if (pbPeriod == null) {
        break missingId;
      }

      id = R.id.tv_date_group;
      // findChildViewById infers its return type from the variable, so a view under tv_date_group
      // that is not a TextView fails with ClassCastException at this assignment rather than
      // returning null.
      TextView tvDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDateGroup == null) {
        break missingId;
      }

      id = R.id.tv_day_count;
      TextView tvDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      id = R.id.tv_period_day;
      TextView tvPeriodDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDay == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.v_line_topper;
      View vLineTopper = ViewBindings.findChildViewById(rootView, id);
      if (vLineTopper == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Seven of them share the View
      // type, so a swapped pair still compiles but stores the wrong view in a field. The root cast
      // also throws if the root is not a ConstraintLayout.
      return new ItemForReportInfoMensesPeriodInnerContentBinding((ConstraintLayout) rootView,
          llInfoBoard, pbContinueDay, pbPeriod, tvDateGroup, tvDayCount, tvPeriodDay, vDivider,
          vIndicator, vLineBottom, vLineTopper);
    }
    // Only a break reaches here. getResourceName turns the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
