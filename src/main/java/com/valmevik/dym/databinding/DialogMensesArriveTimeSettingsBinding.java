/*
 * Binds the views of the dialog_menses_arrive_time_settings layout to typed final fields,
 * including separate hour and minute wheels. Both inflate methods end in bind, and bind can also
 * be used on a tree that is already inflated. bind looks up ten ids in a fixed order, stops at the
 * first one missing and throws, and otherwise builds the instance through the private constructor.
 * Once built, the binding holds only these references and never changes them.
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

public final class DialogMensesArriveTimeSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout to
   * fill it.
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
  public final TextView tvValueCenter;

  @NonNull
  public final View vBorderBottom;

  @NonNull
  public final View vBorderTop;

  /**
   * wvHour and wvMinute are two separate WheelView instances; this class sets no data on either of
   * them.
   */
  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  /**
   * Private, so every instance comes from bind with all views already checked for null.
   */
  private DialogMensesArriveTimeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flHeader,
      @NonNull ImageView imgClose, @NonNull ImageView imgSure, @NonNull TextView tvTitle,
      @NonNull TextView tvValueCenter, @NonNull View vBorderBottom, @NonNull View vBorderTop,
      @NonNull WheelView wvHour, @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flHeader = flHeader;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.tvTitle = tvTitle;
    this.tvValueCenter = tvValueCenter;
    this.vBorderBottom = vBorderBottom;
    this.vBorderTop = vBorderTop;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored root on every call.
    return rootView;
  }

  @NonNull
  public static DialogMensesArriveTimeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no container-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMensesArriveTimeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent argument only lets the inflater produce matching
    // layout params, and addView below decides attachment.
    View root = inflater.inflate(R.layout.dialog_menses_arrive_time_settings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing id throws only after root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout from this layout; any other root type fails at the cast in
   * the return statement.
   */
  @NonNull
  public static DialogMensesArriveTimeSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order here decides which id the error reports: if tv_value_center and wv_minute are
      // both absent, id stops at tv_value_center.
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

      id = R.id.tv_value_center;
      TextView tvValueCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCenter == null) {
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

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_minute;
      WheelView wvMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvMinute == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new DialogMensesArriveTimeSettingsBinding((ConstraintLayout) rootView, clContainer,
          flHeader, imgClose, imgSure, tvTitle, tvValueCenter, vBorderBottom, vBorderTop, wvHour,
          wvMinute);
    }
    // The numeric id is converted to its full resource name, ending for example in :id/wv_hour, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a layout lacking any expected id fails here with a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
