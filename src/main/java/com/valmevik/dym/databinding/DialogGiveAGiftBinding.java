/*
 * Maps the views of the dialog_give_a_gift layout onto typed fields: a RoundBorderMaterialButton,
 * a content container, two images, a tip text view and a plain anchor view. inflate creates the
 * tree and passes it to bind. bind checks each required id in a fixed order and builds the holder
 * only if every one resolves. A missing view ends the call with a NullPointerException that
 * carries the view's resource name, so callers never receive a partly filled binding.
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

public final class DialogGiveAGiftBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to ConstraintLayout; it is private and reachable
   * only through getRoot, while the public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnGet;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView imgRainbow;

  @NonNull
  public final ImageView imgRainbowWords;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final View vAnchorStar;

  private DialogGiveAGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnGet,
      @NonNull ConstraintLayout clContentContainer, @NonNull ImageView imgRainbow,
      @NonNull ImageView imgRainbowWords, @NonNull TextView tvTipContent,
      @NonNull View vAnchorStar) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.clContentContainer = clContentContainer;
    this.imgRainbow = imgRainbow;
    this.imgRainbowWords = imgRainbowWords;
    this.tvTipContent = tvTipContent;
    this.vAnchorStar = vAnchorStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveAGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveAGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_give_a_gift, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveAGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_get;
      RoundBorderMaterialButton btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.img_rainbow;
      ImageView imgRainbow = ViewBindings.findChildViewById(rootView, id);
      if (imgRainbow == null) {
        break missingId;
      }

      id = R.id.img_rainbow_words;
      ImageView imgRainbowWords = ViewBindings.findChildViewById(rootView, id);
      if (imgRainbowWords == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // The variable is typed as plain View, so a view of any class with this id passes; the check
      // only requires that it exists.
      id = R.id.v_anchor_star;
      View vAnchorStar = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorStar == null) {
        break missingId;
      }

      // The cast needs the layout's outermost view to be a ConstraintLayout; a root of any other
      // type throws ClassCastException here.
      return new DialogGiveAGiftBinding((ConstraintLayout) rootView, btnGet, clContentContainer,
          imgRainbow, imgRainbowWords, tvTipContent, vAnchorStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
