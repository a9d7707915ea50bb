/*
 * Binds the views of the dialog_menses_arrive_date_settings layout to typed final fields, so
 * callers reach them without their own lookups. Both inflate methods end in bind, and bind can
 * also be called directly on a view tree the caller already holds. bind looks up ten ids in a
 * fixed order and passes them to the private constructor. It throws on the first id it cannot
 * find, so a returned instance has every field set. The instance holds no other state, and its
 * fields never change after construction.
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

public final class DialogMensesArriveDateSettingsBinding implements ViewBinding {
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
  public final TextView tvValuePrefix;

  @NonNull
  public final TextView tvValueSuffix;

  @NonNull
  public final View vBorderBottom;

  @NonNull
  public final View vBorderTop;

  /**
   * Wheel widget from the com.wx.wheelview library; this class only exposes it and sets no items
   * or listeners on it.
   */
  @NonNull
  public final WheelView wvDate;

  private DialogMensesArriveDateSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flHeader,
      @NonNull ImageView imgClose, @NonNull ImageView imgSure, @NonNull TextView tvTitle,
      @NonNull TextView tvValuePrefix, @NonNull TextView tvValueSuffix, @NonNull View vBorderBottom,
      @NonNull View vBorderTop, @NonNull WheelView wvDate) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flHeader = flHeader;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.tvTitle = tvTitle;
    this.tvValuePrefix = tvValuePrefix;
    this.tvValueSuffix = tvValueSuffix;
    this.vBorderBottom = vBorderBottom;
    this.vBorderTop = vBorderTop;
    this.wvDate = wvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same object on every call, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static DialogMensesArriveDateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMensesArriveDateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_menses_arrive_date_settings, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run by this point, so if bind throws on a missing id, root is still
    // attached to parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere from this layout; rootView itself must be a
   * ConstraintLayout, or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static DialogMensesArriveDateSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the earliest
      // one. For example, with img_close and tv_title both absent, id stays at img_close.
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

      id = R.id.tv_value_prefix;
      TextView tvValuePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvValuePrefix == null) {
        break missingId;
      }

      id = R.id.tv_value_suffix;
      TextView tvValueSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSuffix == null) {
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

      // Reached only after all ten lookups have found a view.
      return new DialogMensesArriveDateSettingsBinding((ConstraintLayout) rootView, clContainer,
          flHeader, imgClose, imgSure, tvTitle, tvValuePrefix, tvValueSuffix, vBorderBottom,
          vBorderTop, wvDate);
    }
    // getResourceName turns the int id into its package:type/entry name, ending for example in
    // :id/wv_date, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
