/*
 * Binds the item_for_report_info_status_item layout, which has a ConstraintLayout root holding one
 * ExpandedGridView and six StrokeDividerViews numbered 0 to 5, all required. inflate builds the
 * tree and calls bind. bind finds each child once and passes all seven to the private constructor,
 * which keeps them in public final fields for callers. A missing child or a root of another class
 * ends bind with an exception, so no binding is returned with an empty field.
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
import com.valmevik.dym.core.widget.StrokeDividerView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

public final class ItemForReportInfoStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandedGridView gvStatus;

  @NonNull
  public final StrokeDividerView sdvLine0;

  @NonNull
  public final StrokeDividerView sdvLine1;

  @NonNull
  public final StrokeDividerView sdvLine2;

  @NonNull
  public final StrokeDividerView sdvLine3;

  @NonNull
  public final StrokeDividerView sdvLine4;

  @NonNull
  public final StrokeDividerView sdvLine5;

  private ItemForReportInfoStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandedGridView gvStatus, @NonNull StrokeDividerView sdvLine0,
      @NonNull StrokeDividerView sdvLine1, @NonNull StrokeDividerView sdvLine2,
      @NonNull StrokeDividerView sdvLine3, @NonNull StrokeDividerView sdvLine4,
      @NonNull StrokeDividerView sdvLine5) {
    this.rootView = rootView;
    this.gvStatus = gvStatus;
    this.sdvLine0 = sdvLine0;
    this.sdvLine1 = sdvLine1;
    this.sdvLine2 = sdvLine2;
    this.sdvLine3 = sdvLine3;
    this.sdvLine4 = sdvLine4;
    this.sdvLine5 = sdvLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForReportInfoStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForReportInfoStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach false so the returned view is this layout's root, not parent. bind
    // searches from that root. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_for_report_info_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForReportInfoStatusItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break the value names the first child that
    // was not found.
    int id;
    // The grid is looked up first, then the dividers in ascending order. If sdv_line_3 is missing,
    // for example, the grid and dividers 0 to 2 are found, id is left as R.id.sdv_line_3, and
    // dividers 4 and 5 are never searched.
    missingId: {
      id = R.id.gv_status;
      // The variable's type sets the lookup's result type, so a view under gv_status that is not
      // an ExpandedGridView throws ClassCastException here rather than yielding null.
      ExpandedGridView gvStatus = ViewBindings.findChildViewById(rootView, id);
      if (gvStatus == null) {
        break missingId;
      }

      id = R.id.sdv_line_0;
      // Each divider must be a StrokeDividerView. A plain View under any sdv_line id fails at its
      // assignment with ClassCastException.
      StrokeDividerView sdvLine0 = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine0 == null) {
        break missingId;
      }

      id = R.id.sdv_line_1;
      StrokeDividerView sdvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine1 == null) {
        break missingId;
      }

      id = R.id.sdv_line_2;
      StrokeDividerView sdvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine2 == null) {
        break missingId;
      }

      id = R.id.sdv_line_3;
      StrokeDividerView sdvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine3 == null) {
        break missingId;
      }

      id = R.id.sdv_line_4;
      StrokeDividerView sdvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine4 == null) {
        break missingId;
      }

      id = R.id.sdv_line_5;
      StrokeDividerView sdvLine5 = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine5 == null) {
        break missingId;
      }

      // The dividers share one type, so their order here must match the constructor's parameters.
      // A swapped pair compiles but puts, say, divider 2 into sdvLine1. The cast requires a
      // ConstraintLayout root.
      return new ItemForReportInfoStatusItemBinding((ConstraintLayout) rootView, gvStatus, sdvLine0,
          sdvLine1, sdvLine2, sdvLine3, sdvLine4, sdvLine5);
    }
    // Only a break reaches here. getResourceName turns the stored id into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
