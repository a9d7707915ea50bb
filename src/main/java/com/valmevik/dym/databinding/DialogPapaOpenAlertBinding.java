/*
 * Inflates the two-button alert dialog layout and binds its cancel and submit buttons plus title
 * and message text into final fields. Both inflate overloads call bind, which looks up each view
 * in order, throws NullPointerException naming the first missing one, and otherwise builds the
 * holder around the root ConstraintLayout returned by getRoot.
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

public final class DialogPapaOpenAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnCancel;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogPapaOpenAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnCancel, @NonNull RoundBorderMaterialButton btnSubmit,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPapaOpenAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPapaOpenAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching is the separate addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_papa_open_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPapaOpenAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break leaves id holding the first missing view's
    // id. For example, with both buttons absent, only btn_cancel is reported.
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

      // The root is cast only after all four lookups succeed, so a root of another type first
      // passes the missing-view checks and then throws ClassCastException here.
      return new DialogPapaOpenAlertBinding((ConstraintLayout) rootView, btnCancel, btnSubmit,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
