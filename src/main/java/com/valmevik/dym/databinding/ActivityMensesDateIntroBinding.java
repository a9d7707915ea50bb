/*
 * Wraps the views of the activity_menses_date_intro layout: a submit button, a close image, a
 * scroll container, a content layout, a title, four pairs of heading and intro texts, and four
 * marker views. inflate builds the layout and hands its root to bind. bind looks up all fifteen
 * children by id and either returns a fully populated instance or throws, naming the first id it
 * could not find. Every field is final and non-null once construction succeeds.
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

public final class ActivityMensesDateIntroBinding implements ViewBinding {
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
  public final TextView tvMensesComing;

  @NonNull
  public final TextView tvMensesComingIntro;

  @NonNull
  public final TextView tvMensesEasyHasChild;

  @NonNull
  public final TextView tvMensesEasyHasChildIntro;

  @NonNull
  public final TextView tvMensesEggOut;

  @NonNull
  public final TextView tvMensesEggOutContent;

  @NonNull
  public final TextView tvMensesGuess;

  @NonNull
  public final TextView tvMensesGuessIntro;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMensesComing;

  @NonNull
  public final View vMensesEasyHasChild;

  /**
   * Unlike the other three v-prefixed fields, which are plain View, this one is held as ImageView,
   * so only it exposes image methods to callers.
   */
  @NonNull
  public final ImageView vMensesEggOut;

  @NonNull
  public final View vMensesGuess;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded.
   */
  private ActivityMensesDateIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnSubmit, @NonNull ConstraintLayout clContentContainer,
      @NonNull ImageView imgClose, @NonNull ScrollView svContainer,
      @NonNull TextView tvMensesComing, @NonNull TextView tvMensesComingIntro,
      @NonNull TextView tvMensesEasyHasChild, @NonNull TextView tvMensesEasyHasChildIntro,
      @NonNull TextView tvMensesEggOut, @NonNull TextView tvMensesEggOutContent,
      @NonNull TextView tvMensesGuess, @NonNull TextView tvMensesGuessIntro,
      @NonNull TextView tvTitle, @NonNull View vMensesComing, @NonNull View vMensesEasyHasChild,
      @NonNull ImageView vMensesEggOut, @NonNull View vMensesGuess) {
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
    this.vMensesComing = vMensesComing;
    this.vMensesEasyHasChild = vMensesEasyHasChild;
    this.vMensesEggOut = vMensesEggOut;
    this.vMensesGuess = vMensesGuess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given; it is the view to pass to
    // setContentView or add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityMensesDateIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMensesDateIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true, the view is added
    // below, and a null parent then fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_menses_date_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMensesDateIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. On failure, break jumps past the
    // constructor call with that id still set, so the code after the block knows which view was
    // missing.
    missingId: {
      // Lookup order decides which id is reported when several are absent; if both btn_submit and
      // tv_title are missing, btn_submit is named.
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
      TextView tvMensesComing = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesComing == null) {
        break missingId;
      }

      id = R.id.tv_menses_coming_intro;
      TextView tvMensesComingIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesComingIntro == null) {
        break missingId;
      }

      id = R.id.tv_menses_easy_has_child;
      TextView tvMensesEasyHasChild = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEasyHasChild == null) {
        break missingId;
      }

      id = R.id.tv_menses_easy_has_child_intro;
      TextView tvMensesEasyHasChildIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEasyHasChildIntro == null) {
        break missingId;
      }

      id = R.id.tv_menses_egg_out;
      TextView tvMensesEggOut = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEggOut == null) {
        break missingId;
      }

      id = R.id.tv_menses_egg_out_content;
      TextView tvMensesEggOutContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMensesEggOutContent == null) {
        break missingId;
      }

      id = R.id.tv_menses_guess;
      TextView tvMensesGuess = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_menses_coming;
      View vMensesComing = ViewBindings.findChildViewById(rootView, id);
      if (vMensesComing == null) {
        break missingId;
      }

      id = R.id.v_menses_easy_has_child;
      View vMensesEasyHasChild = ViewBindings.findChildViewById(rootView, id);
      if (vMensesEasyHasChild == null) {
        break missingId;
      }

      id = R.id.v_menses_egg_out;
      // The found view is assigned to an ImageView variable, so a view with this id of an
      // unrelated class fails with ClassCastException rather than reaching the null check.
      ImageView vMensesEggOut = ViewBindings.findChildViewById(rootView, id);
      if (vMensesEggOut == null) {
        break missingId;
      }

      id = R.id.v_menses_guess;
      View vMensesGuess = ViewBindings.findChildViewById(rootView, id);
      if (vMensesGuess == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root is cast to
      // ConstraintLayout, so a root of another type throws ClassCastException.
      return new ActivityMensesDateIntroBinding((ConstraintLayout) rootView, btnSubmit,
          clContentContainer, imgClose, svContainer, tvMensesComing, tvMensesComingIntro,
          tvMensesEasyHasChild, tvMensesEasyHasChildIntro, tvMensesEggOut, tvMensesEggOutContent,
          tvMensesGuess, tvMensesGuessIntro, tvTitle, vMensesComing, vMensesEasyHasChild,
          vMensesEggOut, vMensesGuess);
    }
    // Converts the last stored id into its resource name so that the NullPointerException names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
