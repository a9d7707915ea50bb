/*
 * Gives typed access to the stature picker dialog's eight required child views: a single wheel
 * view inside an input container, plus a header, close and confirm images, title and two border
 * views. inflate builds the view tree and passes it to bind. bind searches under the root in
 * declaration order and constructs the binding only when every id resolves; otherwise it throws an
 * exception naming the first missing id. Instances exist only through bind, since the constructor
 * is private.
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

public final class DialogStatureInputChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInputContainer;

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

  @NonNull
  public final WheelView wvStature;

  private DialogStatureInputChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInputContainer, @NonNull FrameLayout flHeader,
      @NonNull ImageView imgClose, @NonNull ImageView imgSure, @NonNull TextView tvTitle,
      @NonNull View vBorderBottom, @NonNull View vBorderTop, @NonNull WheelView wvStature) {
    this.rootView = rootView;
    this.clInputContainer = clInputContainer;
    this.flHeader = flHeader;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.tvTitle = tvTitle;
    this.vBorderBottom = vBorderBottom;
    this.vBorderTop = vBorderTop;
    this.wvStature = wvStature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatureInputChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatureInputChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so parent is only used
    // here for layout parameters and may be null when not attaching.
    View root = inflater.inflate(R.layout.dialog_stature_input_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatureInputChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cl_input_container to wv_stature and id is reassigned before each one, so a
    // break carries the id that failed; e.g. a layout lacking only wv_stature reaches the last
    // check and reports wv_stature.
    missingId: {
      id = R.id.cl_input_container;
      ConstraintLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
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

      id = R.id.wv_stature;
      WheelView wvStature = ViewBindings.findChildViewById(rootView, id);
      if (wvStature == null) {
        break missingId;
      }

      // Views are found beneath rootView, not on it, and rootView itself must be a
      // ConstraintLayout or the cast throws.
      return new DialogStatureInputChooseBinding((ConstraintLayout) rootView, clInputContainer,
          flHeader, imgClose, imgSure, tvTitle, vBorderBottom, vBorderTop, wvStature);
    }
    // getResourceName gives a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
