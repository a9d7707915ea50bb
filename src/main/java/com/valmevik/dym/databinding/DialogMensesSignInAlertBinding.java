/*
 * Inflates the sign-in alert dialog layout and resolves its submit button, title and description
 * text, card, Lottie animation and content container into final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which finds every required view
 * before calling the private constructor, so no instance exists with a view unset. getRoot and
 * rootContainer return the same ConstraintLayout object.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class DialogMensesSignInAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final LottieAnimationView lavEffect;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogMensesSignInAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnSubmit, @NonNull ConstraintLayout clContentContainer,
      @NonNull CardView cvContainer, @NonNull LottieAnimationView lavEffect,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContentContainer = clContentContainer;
    this.cvContainer = cvContainer;
    this.lavEffect = lavEffect;
    this.rootContainer = rootContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMensesSignInAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMensesSignInAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. parent only supplies the
    // root's layout params, and attaching happens through addView below. parent must therefore be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_menses_sign_in_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMensesSignInAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view in
    // this order, and later views are not checked. A view found under the right id but of another
    // type fails the assignment's cast with ClassCastException instead.
    missingId: {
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

      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.lav_effect;
      LottieAnimationView lavEffect = ViewBindings.findChildViewById(rootView, id);
      if (lavEffect == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken by a cast
      // rather than a lookup. If the inflated root is not a ConstraintLayout, this throws
      // ClassCastException before the remaining text views are checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMensesSignInAlertBinding((ConstraintLayout) rootView, btnSubmit,
          clContentContainer, cvContainer, lavEffect, rootContainer, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
