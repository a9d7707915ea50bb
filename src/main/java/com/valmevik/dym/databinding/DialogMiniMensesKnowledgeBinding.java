/*
 * Inflates the mini knowledge dialog layout and binds twelve child views into final fields: submit
 * button, close image, scroll and card containers, title, and three underline-styled text views,
 * each paired with a plain intro text view. Every inflate path ends in bind, which looks up each
 * child in a fixed order and only then calls the private constructor. A holder therefore never
 * exists with a field left null. Unlike the dialogs that alias their root as rootContainer, no
 * public field points at the root here, so it is reachable only through getRoot.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

public final class DialogMiniMensesKnowledgeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that type when constructing
   * the holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final UnderlineEffectTextView tvMensesComing;

  @NonNull
  public final TextView tvMensesComingIntro;

  @NonNull
  public final UnderlineEffectTextView tvMensesEasyHasChild;

  @NonNull
  public final TextView tvMensesEasyHasChildIntro;

  @NonNull
  public final UnderlineEffectTextView tvMensesGuess;

  @NonNull
  public final TextView tvMensesGuessIntro;

  @NonNull
  public final TextView tvTitle;

  private DialogMiniMensesKnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnSubmit, @NonNull ConstraintLayout clContentContainer,
      @NonNull CardView cvContainer, @NonNull ImageView imgClose, @NonNull ScrollView svContainer,
      @NonNull UnderlineEffectTextView tvMensesComing, @NonNull TextView tvMensesComingIntro,
      @NonNull UnderlineEffectTextView tvMensesEasyHasChild,
      @NonNull TextView tvMensesEasyHasChildIntro, @NonNull UnderlineEffectTextView tvMensesGuess,
      @NonNull TextView tvMensesGuessIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContentContainer = clContentContainer;
    this.cvContainer = cvContainer;
    this.imgClose = imgClose;
    this.svContainer = svContainer;
    this.tvMensesComing = tvMensesComing;
    this.tvMensesComingIntro = tvMensesComingIntro;
    this.tvMensesEasyHasChild = tvMensesEasyHasChild;
    this.tvMensesEasyHasChildIntro = tvMensesEasyHasChildIntro;
    this.tvMensesGuess = tvMensesGuess;
    this.tvMensesGuessIntro = tvMensesGuessIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiniMensesKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiniMensesKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, only shapes the root's layout params,
    // and attaching is a separate addView. With attachToParent true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_mini_menses_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiniMensesKnowledgeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it holding the first missing view's
    // id in lookup order. For example, if both img_close and tv_title are absent, only img_close
    // is reported.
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

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_menses_coming;
      // The three underline-effect fields are typed to UnderlineEffectTextView. If the layout put
      // a plain TextView under one of these ids, the assignment's implicit cast would throw
      // ClassCastException rather than the missing-view exception.
      UnderlineEffectTextView tvMensesComing = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesComing == null) {
        break missingId;
      }

      id = R.id.tv_menses_coming_intro;
      TextView tvMensesComingIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesComingIntro == null) {
        break missingId;
      }

      id = R.id.tv_menses_easy_has_child;
      UnderlineEffectTextView tvMensesEasyHasChild = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEasyHasChild == null) {
        break missingId;
      }

      id = R.id.tv_menses_easy_has_child_intro;
      TextView tvMensesEasyHasChildIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEasyHasChildIntro == null) {
        break missingId;
      }

      id = R.id.tv_menses_guess;
      UnderlineEffectTextView tvMensesGuess = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesGuess == null) {
        break missingId;
      }

      id = R.id.tv_menses_guess_intro;
      TextView tvMensesGuessIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesGuessIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed. A root of another type
      // therefore still gets the missing-view check first, then fails here with
      // ClassCastException.
      return new DialogMiniMensesKnowledgeBinding((ConstraintLayout) rootView, btnSubmit,
          clContentContainer, cvContainer, imgClose, svContainer, tvMensesComing,
          tvMensesComingIntro, tvMensesEasyHasChild, tvMensesEasyHasChildIntro, tvMensesGuess,
          tvMensesGuessIntro, tvTitle);
    }
    // A missing view surfaces as a NullPointerException carrying the full resource name, e.g.
    // "com.valmevik.dym:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
