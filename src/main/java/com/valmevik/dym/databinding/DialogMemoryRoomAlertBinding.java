/*
 * Maps the views of the dialog_memory_room_alert layout onto typed fields: two
 * RoundBorderMaterialButtons, a content container, a tip text view and an anchor view. inflate
 * builds the tree and defers to bind. bind looks up each id in order and returns a complete
 * holder, or throws a NullPointerException naming the first absent id. getRoot returns the outer
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class DialogMemoryRoomAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnDoIt and btnRefuse share a type, so the constructor call and the field assignments rely on
   * argument position alone to keep them apart.
   */
  @NonNull
  public final RoundBorderMaterialButton btnDoIt;

  @NonNull
  public final RoundBorderMaterialButton btnRefuse;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final View vAnchorRecordDuck;

  private DialogMemoryRoomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnDoIt,
      @NonNull RoundBorderMaterialButton btnRefuse,
      @NonNull ConstraintLayout clContentContainer, @NonNull TextView tvTipContent,
      @NonNull View vAnchorRecordDuck) {
    this.rootView = rootView;
    this.btnDoIt = btnDoIt;
    this.btnRefuse = btnRefuse;
    this.clContentContainer = clContentContainer;
    this.tvTipContent = tvTipContent;
    this.vAnchorRecordDuck = vAnchorRecordDuck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemoryRoomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemoryRoomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; whether the root is actually added to it
    // depends on attachToParent below, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_memory_room_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemoryRoomAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_do_it;
      RoundBorderMaterialButton btnDoIt = ViewBindings.findChildViewById(rootView, id);
      if (btnDoIt == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      RoundBorderMaterialButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // This view is declared as plain View, so the lookup accepts any view class with this id as
      // long as it exists.
      id = R.id.v_anchor_record_duck;
      View vAnchorRecordDuck = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorRecordDuck == null) {
        break missingId;
      }

      return new DialogMemoryRoomAlertBinding((ConstraintLayout) rootView, btnDoIt, btnRefuse,
          clContentContainer, tvTipContent, vAnchorRecordDuck);
    }
    // Because id is reassigned before each lookup, it holds the id of whichever lookup broke out
    // of the block, and that id is turned into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
