/*
 * Binds the views of the dialog_menses_record_edit_date_chooser layout, built around a single date
 * wheel with a header, close and confirm images, a title and border views. The inflate methods
 * inflate the layout and then call bind, and bind also accepts a tree inflated elsewhere. bind
 * looks up eight ids in a fixed order and throws on the first one it cannot find. Otherwise it
 * builds the instance through the private constructor, whose final fields are then never
 * reassigned.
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

public final class DialogMensesRecordEditDateChooserBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the cast in bind requires it to be a
   * ConstraintLayout.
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

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBorderBottom;

  @NonNull
  public final View vBorderTop;

  /**
   * Single WheelView from the com.wx.wheelview library; this class sets no items or listeners on
   * it.
   */
  @NonNull
  public final WheelView wvDate;

  /**
   * Reached only through bind, after all eight views have been found, so none of the fields is
   * null.
   */
  private DialogMensesRecordEditDateChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flHeader,
      @NonNull ImageView imgClose, @NonNull ImageView imgSure, @NonNull TextView tvTitle,
      @NonNull View vBorderBottom, @NonNull View vBorderTop, @NonNull WheelView wvDate) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flHeader = flHeader;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.tvTitle = tvTitle;
    this.vBorderBottom = vBorderBottom;
    this.vBorderTop = vBorderTop;
    this.wvDate = wvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object on every call.
    return rootView;
  }

  @NonNull
  public static DialogMensesRecordEditDateChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMensesRecordEditDateChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; parent only helps the inflater form layout params, and
    // the addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_menses_record_edit_date_chooser, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Since attachment happens first, a missing id makes bind throw after root is already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must come from this layout and be a ConstraintLayout; another root type fails at the
   * cast in the return statement.
   */
  @NonNull
  public static DialogMensesRecordEditDateChooserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error: with fl_header and wv_date both missing, id stops at
      // fl_header, and that is the name reported.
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

      id = R.id.wv_date;
      WheelView wvDate = ViewBindings.findChildViewById(rootView, id);
      if (wvDate == null) {
        break missingId;
      }

      // Reached only after all eight lookups have succeeded.
      return new DialogMensesRecordEditDateChooserBinding((ConstraintLayout) rootView, clContainer,
          flHeader, imgClose, imgSure, tvTitle, vBorderBottom, vBorderTop, wvDate);
    }
    // getResourceName yields the full name, ending for example in :id/wv_date, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here replaces a null result, so callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
