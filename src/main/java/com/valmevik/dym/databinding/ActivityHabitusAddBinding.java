/*
 * Binds the activity_habitus_add layout, whose root is a ConstraintLayout, to a done button, a
 * frame container, a bottom cover image, a toolbar and an UnderlineEffectTextView title. The
 * inflate overloads build the view tree and defer to bind. bind looks up the five children in a
 * fixed order and stops at the first one missing with a NullPointerException naming its ID.
 * Otherwise it passes them, with the cast root, to the private constructor.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

public final class ActivityHabitusAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnDone;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnderlineEffectTextView tvTitle;

  private ActivityHabitusAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnDone, @NonNull FrameLayout flContainer,
      @NonNull ImageView imgBottomCover, @NonNull Toolbar toolbar,
      @NonNull UnderlineEffectTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.flContainer = flContainer;
    this.imgBottomCover = imgBottomCover;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitusAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitusAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned; the parent, if any, only
    // supplies layout params, and attaching is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_habitus_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitusAddBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's ID.
    int id;
    missingId: {
      // id tracks the view being looked up, so if btn_done and toolbar are both absent the
      // exception names btn_done, the first in this order.
      id = R.id.btn_done;
      RoundBorderMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_bottom_cover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The declared type drives the generic cast, so a view under tv_title that is not an
      // UnderlineEffectTextView throws ClassCastException here rather than breaking out.
      UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null; a root other than a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ActivityHabitusAddBinding((ConstraintLayout) rootView, btnDone, flContainer,
          imgBottomCover, toolbar, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name, so the message points at the
    // layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
