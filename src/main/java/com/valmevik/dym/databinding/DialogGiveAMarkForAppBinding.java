/*
 * Maps the views of the dialog_give_a_mark_for_app layout onto typed fields: a button, a content
 * container, a card, three images and an anchor view. Both inflate overloads end in bind. bind
 * walks the required ids in order, and it either returns a holder with all seven views set or
 * throws a NullPointerException naming the first id it could not find. getRoot gives back the
 * outer ConstraintLayout so the caller can use it as the dialog's content.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class DialogGiveAMarkForAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnMark;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgBgTop;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final View vAnchorBottom;

  private DialogGiveAMarkForAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnMark, @NonNull ConstraintLayout clContent,
      @NonNull CardView cvBottom, @NonNull ImageView imgBgBottom, @NonNull ImageView imgBgTop,
      @NonNull ImageView imgClose, @NonNull View vAnchorBottom) {
    this.rootView = rootView;
    this.btnMark = btnMark;
    this.clContent = clContent;
    this.cvBottom = cvBottom;
    this.imgBgBottom = imgBgBottom;
    this.imgBgTop = imgBgTop;
    this.imgClose = imgClose;
    this.vAnchorBottom = vAnchorBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveAMarkForAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveAMarkForAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_give_a_mark_for_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveAMarkForAppBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first null. If several ids are absent, only
    // the earliest of btn_mark, cl_content, cv_bottom, img_bg_bottom, img_bg_top, img_close and
    // v_anchor_bottom is reported.
    missingId: {
      id = R.id.btn_mark;
      // findChildViewById returns whatever type the variable expects. A view with this id but a
      // different class fails with ClassCastException, not with the missing-view error below.
      RoundBorderMaterialButton btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cv_bottom;
      CardView cvBottom = ViewBindings.findChildViewById(rootView, id);
      if (cvBottom == null) {
        break missingId;
      }

      id = R.id.img_bg_bottom;
      ImageView imgBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBottom == null) {
        break missingId;
      }

      id = R.id.img_bg_top;
      ImageView imgBgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgBgTop == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.v_anchor_bottom;
      View vAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorBottom == null) {
        break missingId;
      }

      return new DialogGiveAMarkForAppBinding((ConstraintLayout) rootView, btnMark, clContent,
          cvBottom, imgBgBottom, imgBgTop, imgClose, vAnchorBottom);
    }
    // The id is turned back into a name only on this failure path, so a successful bind does no
    // resource-name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
