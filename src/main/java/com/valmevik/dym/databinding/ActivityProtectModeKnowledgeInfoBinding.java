/*
 * Binds the views of the activity_protect_mode_knowledge_info layout, nine children under a
 * ConstraintLayout root, to typed final fields. The inflate overloads create the view tree and
 * pass its root to bind. bind looks up every child by id and throws if any is missing, so a
 * returned binding never holds a null field. getRoot supplies the view to display, and the public
 * fields give direct access to the button, scroll container and text views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

public final class ActivityProtectModeKnowledgeInfoBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so it must be the layout's
   * top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final UnderlineEffectTextView tvMensesComing;

  @NonNull
  public final TextView tvMensesComingIntro;

  @NonNull
  public final UnderlineEffectTextView tvMensesGuess;

  @NonNull
  public final TextView tvMensesGuessIntro;

  @NonNull
  public final TextView tvTitle;

  private ActivityProtectModeKnowledgeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnSubmit,
      @NonNull ConstraintLayout clContentContainer, @NonNull ImageView imgClose,
      @NonNull ScrollView svContainer, @NonNull UnderlineEffectTextView tvMensesComing,
      @NonNull TextView tvMensesComingIntro, @NonNull UnderlineEffectTextView tvMensesGuess,
      @NonNull TextView tvMensesGuessIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContentContainer = clContentContainer;
    this.imgClose = imgClose;
    this.svContainer = svContainer;
    this.tvMensesComing = tvMensesComing;
    this.tvMensesComingIntro = tvMensesComingIntro;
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
  public static ActivityProtectModeKnowledgeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtectModeKnowledgeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; attaching happens separately below so that bind
    // always receives the layout's own root view.
    View root = inflater.inflate(R.layout.activity_protect_mode_knowledge_info, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtectModeKnowledgeInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed check it names the view that was not found.
    int id;
    // Breaking out of this labeled block on the first missing view skips the constructor and falls
    // through to the error path. The return is reached only when all nine lookups succeed.
    missingId: {
      id = R.id.btn_submit;
      // Each lookup searches only below rootView, and a null result means the layout has no view
      // with this id.
      RoundBorderMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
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
      UnderlineEffectTextView tvMensesComing = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesComing == null) {
        break missingId;
      }

      id = R.id.tv_menses_coming_intro;
      TextView tvMensesComingIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesComingIntro == null) {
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

      return new ActivityProtectModeKnowledgeInfoBinding((ConstraintLayout) rootView, btnSubmit,
          clContentContainer, imgClose, svContainer, tvMensesComing, tvMensesComingIntro,
          tvMensesGuess, tvMensesGuessIntro, tvTitle);
    }
    // For example, if every view up to sv_container is found but tv_menses_coming is not, id is
    // R.id.tv_menses_coming when the loop breaks. The thrown message then carries that full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
