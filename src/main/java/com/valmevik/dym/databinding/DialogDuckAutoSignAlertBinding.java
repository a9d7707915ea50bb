/*
 * Binds the dialog_duck_auto_sign_alert layout: a title and message with cancel and submit
 * buttons, plus a content container. The inflate overloads build the tree without letting the
 * inflater attach it, add it to the parent only on request, and pass it to bind. bind resolves
 * five children by ID in order and builds the holder only when all are present. Otherwise it
 * throws with the first missing resource name.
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

public final class DialogDuckAutoSignAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnCancel;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and does no checks: bind is the only caller, and it passes only non-null views.
   */
  private DialogDuckAutoSignAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnCancel,
      @NonNull RoundBorderMaterialButton btnSubmit,
      @NonNull ConstraintLayout clContentContainer, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.clContentContainer = clContentContainer;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuckAutoSignAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuckAutoSignAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params alone. addView below does the attaching, so a null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_duck_auto_sign_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuckAutoSignAlertBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_submit is missing, btn_cancel is found, id is then set to R.id.btn_submit,
    // and the null result breaks out. The message names btn_submit, and later IDs are never
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      RoundBorderMaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RoundBorderMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is not checked until here, so a root that is not a ConstraintLayout raises
      // ClassCastException.
      return new DialogDuckAutoSignAlertBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          clContentContainer, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
