/*
 * Gives typed access to the views of the activity_menses_knowledge_info layout. Both inflate
 * overloads inflate that layout and pass the result to bind. bind looks up every required child by
 * id and hands them to the private constructor, so a binding exists only when all thirteen child
 * views were found. The first view that cannot be found stops the lookup with a
 * NullPointerException naming its resource. getRoot returns the layout's top ConstraintLayout.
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

public final class ActivityMensesKnowledgeInfoBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout before storing it.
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
  public final UnderlineEffectTextView tvMensesEasyHasChild;

  @NonNull
  public final TextView tvMensesEasyHasChildIntro;

  @NonNull
  public final UnderlineEffectTextView tvMensesEggOut;

  @NonNull
  public final TextView tvMensesEggOutContent;

  @NonNull
  public final UnderlineEffectTextView tvMensesGuess;

  @NonNull
  public final TextView tvMensesGuessIntro;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling it.
   */
  private ActivityMensesKnowledgeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnSubmit,
      @NonNull ConstraintLayout clContentContainer, @NonNull ImageView imgClose,
      @NonNull ScrollView svContainer, @NonNull UnderlineEffectTextView tvMensesComing,
      @NonNull TextView tvMensesComingIntro,
      @NonNull UnderlineEffectTextView tvMensesEasyHasChild,
      @NonNull TextView tvMensesEasyHasChildIntro, @NonNull UnderlineEffectTextView tvMensesEggOut,
      @NonNull TextView tvMensesEggOutContent, @NonNull UnderlineEffectTextView tvMensesGuess,
      @NonNull TextView tvMensesGuessIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContentContainer = clContentContainer;
    this.imgClose = imgClose;
    this.svContainer = svContainer;
    this.tvMensesComing = tvMensesComing;
    this.tvMensesComingIntro = tvMensesComingIntro;
    this.tvMensesEasyHasChild = tvMensesEasyHasChild;
    this.tvMensesEasyHasChildIntro = tvMensesEasyHasChildIntro;
    this.tvMensesEggOut = tvMensesEggOut;
    this.tvMensesEggOutContent = tvMensesEggOutContent;
    this.tvMensesGuess = tvMensesGuess;
    this.tvMensesGuessIntro = tvMensesGuessIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is created detached, and no parent layout params are applied
   * to it.
   */
  @NonNull
  public static ActivityMensesKnowledgeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMensesKnowledgeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; with true
    // it would return the parent, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_menses_knowledge_info, parent, false);
    // Attaching needs a non-null parent. The parent is still passed to inflate so that its layout
    // params are applied to the root before the root is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMensesKnowledgeInfoBinding bind(@NonNull View rootView) {
    // id always holds the resource currently being looked up, so after a break it names exactly
    // the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the return.
    // Lookups run in field order, so when several views are missing only the first is reported,
    // for example btn_submit ahead of tv_title.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById returns null instead of throwing when no view has this id, and that null
      // drives the break.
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

      id = R.id.tv_menses_egg_out;
      UnderlineEffectTextView tvMensesEggOut = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEggOut == null) {
        break missingId;
      }

      id = R.id.tv_menses_egg_out_content;
      TextView tvMensesEggOutContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEggOutContent == null) {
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

      // Reached only when all thirteen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityMensesKnowledgeInfoBinding((ConstraintLayout) rootView, btnSubmit,
          clContentContainer, imgClose, svContainer, tvMensesComing, tvMensesComingIntro,
          tvMensesEasyHasChild, tvMensesEasyHasChildIntro, tvMensesEggOut, tvMensesEggOutContent,
          tvMensesGuess, tvMensesGuessIntro, tvTitle);
    }
    // getResourceName yields the full package:type/entry name, so the message points to the exact
    // id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
