/*
 * Holds typed references to the eleven named child views of the report-period header layout, so
 * callers can set counts, labels and images without looking views up again. Callers enter through
 * either inflate overload, which builds the view tree and hands its root to bind. bind resolves
 * every child by id in a fixed order and either returns a fully filled instance or throws naming
 * the first id it could not find. After construction the fields are final, so an instance stays
 * tied to that one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class HeaderForReportInfoPeriodBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot as the ConstraintLayout
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public child views below can be null once an instance exists, because bind refuses
   * to construct one if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clStatisticsContainer;

  @NonNull
  public final ConstraintLayout clTotalContainer;

  @NonNull
  public final ImageView imgBlueTape;

  @NonNull
  public final ImageView imgStatisticsSide;

  @NonNull
  public final LinearLayoutCompat llDescriptionContainer;

  @NonNull
  public final TextView tvMensesDayCount;

  @NonNull
  public final TextView tvMensesDayCountLabel;

  @NonNull
  public final TextView tvMensesDayTotal;

  @NonNull
  public final TextView tvMensesDayTotalLabel;

  @NonNull
  public final TextView tvMensesPeriodLabel;

  @NonNull
  public final TextView tvPeriodDay;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found under rootView.
   */
  private HeaderForReportInfoPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStatisticsContainer, @NonNull ConstraintLayout clTotalContainer,
      @NonNull ImageView imgBlueTape, @NonNull ImageView imgStatisticsSide,
      @NonNull LinearLayoutCompat llDescriptionContainer, @NonNull TextView tvMensesDayCount,
      @NonNull TextView tvMensesDayCountLabel, @NonNull TextView tvMensesDayTotal,
      @NonNull TextView tvMensesDayTotalLabel, @NonNull TextView tvMensesPeriodLabel,
      @NonNull TextView tvPeriodDay) {
    this.rootView = rootView;
    this.clStatisticsContainer = clStatisticsContainer;
    this.clTotalContainer = clTotalContainer;
    this.imgBlueTape = imgBlueTape;
    this.imgStatisticsSide = imgStatisticsSide;
    this.llDescriptionContainer = llDescriptionContainer;
    this.tvMensesDayCount = tvMensesDayCount;
    this.tvMensesDayCountLabel = tvMensesDayCountLabel;
    this.tvMensesDayTotal = tvMensesDayTotal;
    this.tvMensesDayTotalLabel = tvMensesDayTotalLabel;
    this.tvMensesPeriodLabel = tvMensesPeriodLabel;
    this.tvPeriodDay = tvPeriodDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static HeaderForReportInfoPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderForReportInfoPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the parent's type, while the attach step is left to the check below.
    View root = inflater.inflate(R.layout.header_for_report_info_period, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, since addView is
    // called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child id throws only after the root is already
    // added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view but expects a ConstraintLayout root; any other type passes the lookups and
   * then fails with a ClassCastException in the return statement.
   */
  @NonNull
  public static HeaderForReportInfoPeriodBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the child that was
    // missing.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks to the error path below, and
    // the return inside is reached only when every lookup succeeds.
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first is
      // reported; a layout lacking both cl_total_container and tv_period_day reports
      // cl_total_container.
      id = R.id.cl_statistics_container;
      // findChildViewById searches the root's children, not the root itself, and yields null when
      // none carries the id.
      ConstraintLayout clStatisticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStatisticsContainer == null) {
        break missingId;
      }

      id = R.id.cl_total_container;
      ConstraintLayout clTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTotalContainer == null) {
        break missingId;
      }

      id = R.id.img_blue_tape;
      ImageView imgBlueTape = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueTape == null) {
        break missingId;
      }

      id = R.id.img_statistics_side;
      ImageView imgStatisticsSide = ViewBindings.findChildViewById(rootView, id);
      if (imgStatisticsSide == null) {
        break missingId;
      }

      id = R.id.ll_description_container;
      LinearLayoutCompat llDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.tv_menses_day_count;
      TextView tvMensesDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesDayCount == null) {
        break missingId;
      }

      id = R.id.tv_menses_day_count_label;
      TextView tvMensesDayCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesDayCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_menses_day_total;
      TextView tvMensesDayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesDayTotal == null) {
        break missingId;
      }

      id = R.id.tv_menses_day_total_label;
      TextView tvMensesDayTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesDayTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_menses_period_label;
      TextView tvMensesPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_period_day;
      TextView tvPeriodDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDay == null) {
        break missingId;
      }

      return new HeaderForReportInfoPeriodBinding((ConstraintLayout) rootView,
          clStatisticsContainer, clTotalContainer, imgBlueTape, imgStatisticsSide,
          llDescriptionContainer, tvMensesDayCount, tvMensesDayCountLabel, tvMensesDayTotal,
          tvMensesDayTotalLabel, tvMensesPeriodLabel, tvPeriodDay);
    }
    // Turns the integer id into its resource name, in the package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no catch clause, and a layout whose ids do not
    // match stops the bind here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
