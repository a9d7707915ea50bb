/*
 * Inflates the note-record habitus-changed dialog layout and binds its done button, inner
 * container, close, header, rabbit and rabbit-tag images, message and description text, and two
 * plain anchor views into final fields. Both inflate overloads route through bind, which looks up
 * each child in order and only then calls the private constructor. If any child is missing, bind
 * throws NullPointerException naming it. The root ConstraintLayout is exposed twice, through
 * getRoot and as rootContainer, and both refer to the same object.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valmevik.dym.R;

public final class DialogNoteRecordHabitusChangedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgRabbit;

  @NonNull
  public final ImageView imgRabbitTag;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMessage;

  /**
   * Declared as a plain View, so any widget type placed under v_anchor or v_bottom passes the
   * assignment without a cast failure.
   */
  @NonNull
  public final View vAnchor;

  @NonNull
  public final View vBottom;

  private DialogNoteRecordHabitusChangedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView imgClose, @NonNull ImageView imgHeader, @NonNull ImageView imgRabbit,
      @NonNull ImageView imgRabbitTag, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvDescription, @NonNull TextView tvMessage, @NonNull View vAnchor,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.clContainer = clContainer;
    this.imgClose = imgClose;
    this.imgHeader = imgHeader;
    this.imgRabbit = imgRabbit;
    this.imgRabbitTag = imgRabbitTag;
    this.rootContainer = rootContainer;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
    this.vAnchor = vAnchor;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteRecordHabitusChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteRecordHabitusChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. parent only supplies layout params, and attachment is the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_note_record_habitus_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteRecordHabitusChangedBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so on a break id names the first missing view in
    // this sequence, and later ids are not examined.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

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

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_rabbit;
      ImageView imgRabbit = ViewBindings.findChildViewById(rootView, id);
      if (imgRabbit == null) {
        break missingId;
      }

      id = R.id.img_rabbit_tag;
      ImageView imgRabbitTag = ViewBindings.findChildViewById(rootView, id);
      if (imgRabbitTag == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView. A non-ConstraintLayout root throws ClassCastException here, before
      // tv_description and the anchors are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // This second cast of rootView yields the same object already stored in rootContainer, so
      // getRoot and rootContainer stay identical.
      return new DialogNoteRecordHabitusChangedBinding((ConstraintLayout) rootView, btnDone,
          clContainer, imgClose, imgHeader, imgRabbit, imgRabbitTag, rootContainer, tvDescription,
          tvMessage, vAnchor, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
