/*
 * Inflates the second privacy-promise dialog layout and binds its promise and refuse buttons,
 * background image and message text into final fields. The inflate overloads both end in bind,
 * which looks up the four views in order and calls the private constructor only when all are
 * found. getRoot hands back the root ConstraintLayout that bind casts from the inflated view.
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

public final class DialogPrivacyPolicyPromiseAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnPromise;

  @NonNull
  public final RoundBorderMaterialButton btnRefuse;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvMessage;

  private DialogPrivacyPolicyPromiseAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnPromise, @NonNull RoundBorderMaterialButton btnRefuse,
      @NonNull ImageView imgBg, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnPromise = btnPromise;
    this.btnRefuse = btnRefuse;
    this.imgBg = imgBg;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyPromiseAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyPromiseAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation, and attaching happens only through addView below.
    // That call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_promise_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyPromiseAgainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the first missing view in
    // this order, and the views after it are never searched.
    missingId: {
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

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here instead of the missing-view
      // exception.
      return new DialogPrivacyPolicyPromiseAgainBinding((ConstraintLayout) rootView, btnPromise,
          btnRefuse, imgBg, tvMessage);
    }
    // The exception message carries the resource name resolved from the last assigned id, not the
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
