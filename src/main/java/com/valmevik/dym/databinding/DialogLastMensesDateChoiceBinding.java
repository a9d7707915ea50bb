/*
 * Maps the views of the dialog_last_menses_date_choice layout onto typed fields: a container, two
 * image views, a title bar with its text, two border views and three WheelView pickers. inflate
 * produces the tree and passes it to bind. bind checks all ten ids in declaration order and builds
 * the holder only when each one resolves. A missing id stops the call with a NullPointerException
 * naming that id, so every public field of a returned binding refers to a real view under the
 * root.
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
import com.wx.wheelview.widget.WheelView;

public final class DialogLastMensesDateChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgOk;

  @NonNull
  public final LinearLayoutCompat titleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBorderBottom;

  @NonNull
  public final View vBorderTop;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvYear;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field can be
   * null.
   */
  private DialogLastMensesDateChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView imgClose,
      @NonNull ImageView imgOk, @NonNull LinearLayoutCompat titleBar, @NonNull TextView tvTitle,
      @NonNull View vBorderBottom, @NonNull View vBorderTop, @NonNull WheelView wvDay,
      @NonNull WheelView wvMonth, @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.imgClose = imgClose;
    this.imgOk = imgOk;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
    this.vBorderBottom = vBorderBottom;
    this.vBorderTop = vBorderTop;
    this.wvDay = wvDay;
    this.wvMonth = wvMonth;
    this.wvYear = wvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastMensesDateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastMensesDateChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the returned view as the layout's own root, while a
    // non-null parent still supplies its layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_last_menses_date_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastMensesDateChoiceBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both wv_month and wv_year were missing, the chain stops at wv_month, so the
    // exception names wv_month and wv_year is never checked.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_ok;
      ImageView imgOk = ViewBindings.findChildViewById(rootView, id);
      if (imgOk == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayoutCompat titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_border_bottom;
      View vBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBorderBottom == null) {
        break missingId;
      }

      id = R.id.v_border_top;
      View vBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (vBorderTop == null) {
        break missingId;
      }

      id = R.id.wv_day;
      WheelView wvDay = ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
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

      // The arguments must follow the constructor's parameter order. Several of them share a type
      // (two ImageViews, two plain Views, three WheelViews), so swapping them would compile but
      // bind the wrong views to the fields.
      return new DialogLastMensesDateChoiceBinding((ConstraintLayout) rootView, clContainer,
          imgClose, imgOk, titleBar, tvTitle, vBorderBottom, vBorderTop, wvDay, wvMonth, wvYear);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
