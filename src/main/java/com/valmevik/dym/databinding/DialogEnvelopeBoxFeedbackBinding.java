/*
 * Connects the dialog_envelope_box_feedback layout to typed fields for a text input, a submit
 * button, a close image and a content container. Inflating builds the tree detached, attaches it
 * to the parent on request, then calls bind. bind finds the four children by ID in order and stops
 * at the first one that is missing.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valmevik.dym.R;

public final class DialogEnvelopeBoxFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgClose;

  private DialogEnvelopeBoxFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull ConstraintLayout clContent,
      @NonNull EditText etContent, @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContent = clContent;
    this.etContent = etContent;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnvelopeBoxFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnvelopeBoxFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false leaves attaching to the addView below. The parent still
    // supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_envelope_box_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnvelopeBoxFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the break leaves the failing ID behind. With et_content
    // missing, id holds R.id.et_content and the exception names it.
    missingId: {
      id = R.id.btn_submit;
      // The lookup casts to MaterialButton, so a view with this ID of another class fails with
      // ClassCastException.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new DialogEnvelopeBoxFeedbackBinding((ConstraintLayout) rootView, btnSubmit,
          clContent, etContent, imgClose);
    }
    // Converts the numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
