/*
 * Binds the views of the dialog_menses_calendar_time_picker layout, which holds a year wheel and a
 * month wheel, each with its own label and top and bottom border views. Callers get an instance
 * from one of the inflate methods, which inflate the layout and then call bind, or from bind
 * directly on an existing tree. bind checks thirteen ids in a fixed order and either returns a
 * fully populated binding or throws naming the first id it could not find. The fields are final
 * and set once in the private constructor; no other state is kept.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.wx.wheelview.widget.WheelView;

public final class DialogMensesCalendarTimePickerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSure;

  /**
   * tvMonthLabel and tvYearLabel are separate text views paired with wvMonth and wvYear; this
   * class sets no text on them.
   */
  @NonNull
  public final TextView tvMonthLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearLabel;

  /**
   * The four border views come in month and year pairs, so each wheel has its own top and bottom
   * view rather than one shared pair.
   */
  @NonNull
  public final View vBorderMonthBottom;

  @NonNull
  public final View vBorderMonthTop;

  @NonNull
  public final View vBorderYearBottom;

  @NonNull
  public final View vBorderYearTop;

  /**
   * wvMonth and wvYear are two WheelView instances from the com.wx.wheelview library, exposed
   * without any data or listeners set here.
   */
  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  /**
   * Only bind calls this constructor, and only after all thirteen lookups have returned non-null
   * views.
   */
  private DialogMensesCalendarTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flHeader,
      @NonNull ImageView imgClose, @NonNull ImageView imgSure, @NonNull TextView tvMonthLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvYearLabel, @NonNull View vBorderMonthBottom,
      @NonNull View vBorderMonthTop, @NonNull View vBorderYearBottom, @NonNull View vBorderYearTop,
      @NonNull WheelView wvMonth, @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flHeader = flHeader;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.tvMonthLabel = tvMonthLabel;
    this.tvTitle = tvTitle;
    this.tvYearLabel = tvYearLabel;
    this.vBorderMonthBottom = vBorderMonthBottom;
    this.vBorderMonthTop = vBorderMonthTop;
    this.vBorderYearBottom = vBorderYearBottom;
    this.vBorderYearTop = vBorderYearTop;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object on every call.
    return rootView;
  }

  @NonNull
  public static DialogMensesCalendarTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMensesCalendarTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout params for it; attaching is done
    // separately below so that inflate has one path into bind.
    View root = inflater.inflate(R.layout.dialog_menses_calendar_time_picker, parent, false);
    // attachToParent set to true with a null parent throws, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a root that fails in bind has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout; a root view that is not a ConstraintLayout fails
   * at the cast when the binding is built.
   */
  @NonNull
  public static DialogMensesCalendarTimePickerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure ends the block. For example, if
      // v_border_month_top and wv_year are both missing, the error names v_border_month_top.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_sure;
      ImageView imgSure = ViewBindings.findChildViewById(rootView, id);
      if (imgSure == null) {
        break missingId;
      }

      id = R.id.tv_month_label;
      TextView tvMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_label;
      TextView tvYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYearLabel == null) {
        break missingId;
      }

      id = R.id.v_border_month_bottom;
      View vBorderMonthBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBorderMonthBottom == null) {
        break missingId;
      }

      id = R.id.v_border_month_top;
      View vBorderMonthTop = ViewBindings.findChildViewById(rootView, id);
      if (vBorderMonthTop == null) {
        break missingId;
      }

      id = R.id.v_border_year_bottom;
      View vBorderYearBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBorderYearBottom == null) {
        break missingId;
      }

      id = R.id.v_border_year_top;
      View vBorderYearTop = ViewBindings.findChildViewById(rootView, id);
      if (vBorderYearTop == null) {
        break missingId;
      }

      id = R.id.wv_month;
      WheelView wvMonth = ViewBindings.findChildViewById(rootView, id);
      if (wvMonth == null) {
        break missingId;
      }

      id = R.id.wv_year;
      WheelView wvYear = ViewBindings.findChildViewById(rootView, id);
      if (wvYear == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have found a view.
      return new DialogMensesCalendarTimePickerBinding((ConstraintLayout) rootView, clContainer,
          flHeader, imgClose, imgSure, tvMonthLabel, tvTitle, tvYearLabel, vBorderMonthBottom,
          vBorderMonthTop, vBorderYearBottom, vBorderYearTop, wvMonth, wvYear);
    }
    // getResourceName gives the package:type/entry form, ending for example in :id/wv_month, which
    // goes into the message in place of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so callers receive either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
