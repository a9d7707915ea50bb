/*
 * Wraps the views of the activity_prepare_space_ship layout in typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind resolves each required child by id and fails at the first one that is absent.
 * Because the constructor is private and is called only once every lookup has succeeded, a
 * returned binding never holds a null field. getRoot gives the outer ConstraintLayout for the
 * caller to install as the screen's content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

public final class ActivityPrepareSpaceShipBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the given root to ConstraintLayout, so a root of any
   * other class ends in a ClassCastException rather than a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartOff;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSpaceClothes;

  @NonNull
  public final ImageView imgSpaceShip;

  @NonNull
  public final RecyclerView rvPassenger;

  @NonNull
  public final RecyclerView rvStageProperties;

  @NonNull
  public final UnderlineEffectTextView tvSubTitle1;

  @NonNull
  public final UnderlineEffectTextView tvSubTitle2;

  @NonNull
  public final TextView tvTitle;

  private ActivityPrepareSpaceShipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartOff, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView imgClose, @NonNull ImageView imgSpaceClothes,
      @NonNull ImageView imgSpaceShip, @NonNull RecyclerView rvPassenger,
      @NonNull RecyclerView rvStageProperties, @NonNull UnderlineEffectTextView tvSubTitle1,
      @NonNull UnderlineEffectTextView tvSubTitle2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartOff = btnStartOff;
    this.clContainer = clContainer;
    this.imgClose = imgClose;
    this.imgSpaceClothes = imgSpaceClothes;
    this.imgSpaceShip = imgSpaceShip;
    this.rvPassenger = rvPassenger;
    this.rvStageProperties = rvStageProperties;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepareSpaceShipBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareSpaceShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is always false here and done by hand below. The same root view is therefore
    // returned whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_prepare_space_ship, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareSpaceShipBinding bind(@NonNull View rootView) {
    // Keeps the id that was being looked up when a check fails, so the code after the block can
    // name the missing view.
    int id;
    // The lookups run in a fixed order, and the first null breaks out of this labeled block,
    // skipping the constructor call. The return inside is reached only when all ten children are
    // found.
    missingId: {
      id = R.id.btn_start_off;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when no view with this id is found.
      TextView btnStartOff = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOff == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_space_clothes;
      ImageView imgSpaceClothes = ViewBindings.findChildViewById(rootView, id);
      if (imgSpaceClothes == null) {
        break missingId;
      }

      id = R.id.img_space_ship;
      ImageView imgSpaceShip = ViewBindings.findChildViewById(rootView, id);
      if (imgSpaceShip == null) {
        break missingId;
      }

      id = R.id.rv_passenger;
      RecyclerView rvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (rvPassenger == null) {
        break missingId;
      }

      id = R.id.rv_stage_properties;
      RecyclerView rvStageProperties = ViewBindings.findChildViewById(rootView, id);
      if (rvStageProperties == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      UnderlineEffectTextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      UnderlineEffectTextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only this path builds a binding; every field passed here has already passed its null
      // check.
      return new ActivityPrepareSpaceShipBinding((ConstraintLayout) rootView, btnStartOff,
          clContainer, imgClose, imgSpaceClothes, imgSpaceShip, rvPassenger, rvStageProperties,
          tvSubTitle1, tvSubTitle2, tvTitle);
    }
    // Reached only after a break. For example, if btn_start_off and cl_container are found but
    // img_close is not, id still holds R.id.img_close and the message ends with its full resource
    // name, of the form package:id/img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
