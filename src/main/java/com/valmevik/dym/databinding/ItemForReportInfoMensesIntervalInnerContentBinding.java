/*
 * Gives typed, non-null references to the root, the dual progress bar and the two text views of
 * the item_for_report_info_menses_interval_inner_content layout. inflate creates the layout and
 * passes its root to bind. bind finds lpb, tv_date_group and tv_day_count in that order and throws
 * a NullPointerException naming the first one absent. Since the constructor is private and only
 * bind calls it, every public field is final and set once an instance exists.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.DoubleLinearProgressBar;

/**
 * 适用于 R.layout.item_for_report_info_menses_interval_inner_content 的ViewBinding
 */
public final class ItemForReportInfoMensesIntervalInnerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleLinearProgressBar lpb;

  @NonNull
  public final TextView tvDateGroup;

  @NonNull
  public final TextView tvDayCount;

  private ItemForReportInfoMensesIntervalInnerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleLinearProgressBar lpb, @NonNull TextView tvDateGroup,
      @NonNull TextView tvDayCount) {
    this.rootView = rootView;
    this.lpb = lpb;
    this.tvDateGroup = tvDateGroup;
    this.tvDayCount = tvDayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForReportInfoMensesIntervalInnerContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForReportInfoMensesIntervalInnerContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_for_report_info_menses_interval_inner_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForReportInfoMensesIntervalInnerContentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. If lpb and tv_date_group are found but tv_day_count is not,
    // the block breaks with id at R.id.tv_day_count and the message names it.
    int id;
    missingId: {
      id = R.id.lpb;
      DoubleLinearProgressBar lpb = rootView.findViewById(id);
      if (lpb == null) {
        break missingId;
      }

      id = R.id.tv_date_group;
      TextView tvDateGroup = rootView.findViewById(id);
      if (tvDateGroup == null) {
        break missingId;
      }

      id = R.id.tv_day_count;
      TextView tvDayCount = rootView.findViewById(id);
      if (tvDayCount == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the layout's top element.
      return new ItemForReportInfoMensesIntervalInnerContentBinding((ConstraintLayout) rootView,
          lpb, tvDateGroup, tvDayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
