/*
 * Binds the dialog_envelope_box_feedback_done layout: an image and a message text under a
 * ConstraintLayout root. inflate creates the tree, and bind looks up both children by ID, creating
 * the holder only when both exist and throwing otherwise.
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

import com.valmevik.dym.R;

public final class DialogEnvelopeBoxFeedbackDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDuck;

  @NonNull
  public final TextView tvMessage;

  private DialogEnvelopeBoxFeedbackDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDuck, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imgDuck = imgDuck;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnvelopeBoxFeedbackDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnvelopeBoxFeedbackDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_envelope_box_feedback_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnvelopeBoxFeedbackDoneBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break skips the return. img_duck is checked before tv_message, so when
    // both are absent the message names img_duck.
    missingId: {
      id = R.id.img_duck;
      ImageView imgDuck = ViewBindings.findChildViewById(rootView, id);
      if (imgDuck == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only here, after both children were found, so a root of another type
      // throws ClassCastException.
      return new DialogEnvelopeBoxFeedbackDoneBinding((ConstraintLayout) rootView, imgDuck,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
