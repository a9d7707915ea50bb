/*
 * Binds the five views of the dialog_menses_exception_alert layout, namely two
 * RoundBorderMaterialButton fields, a background image and two text views, to final fields. The
 * inflate methods inflate the layout and call bind, and bind can also take a tree that is already
 * inflated. bind looks the ids up in order and throws on the first missing one, so a returned
 * instance has all five fields set.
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
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class DialogMensesExceptionAlertBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnPromise;

  @NonNull
  public final RoundBorderMaterialButton btnRefuse;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private DialogMensesExceptionAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnPromise, @NonNull RoundBorderMaterialButton btnRefuse,
      @NonNull ImageView imgBg, @NonNull TextView tvIgnore, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnPromise = btnPromise;
    this.btnRefuse = btnRefuse;
    this.imgBg = imgBg;
    this.tvIgnore = tvIgnore;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call.
    return rootView;
  }

  @NonNull
  public static DialogMensesExceptionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMensesExceptionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent only shapes layout params, and attachment is done by
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_menses_exception_alert, parent, false);
    // Setting attachToParent to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id throws in bind after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMensesExceptionAlertBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If btn_refuse and tv_message are both missing, the block exits at btn_refuse, so that is
      // the id the error reports.
      id = R.id.btn_promise;
      RoundBorderMaterialButton btnPromise = ViewBindings.findChildViewById(rootView, id);
      if (btnPromise == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      RoundBorderMaterialButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogMensesExceptionAlertBinding((ConstraintLayout) rootView, btnPromise,
          btnRefuse, imgBg, tvIgnore, tvMessage);
    }
    // Turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; any missing view ends in this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
