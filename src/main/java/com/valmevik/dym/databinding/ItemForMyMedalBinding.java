/*
 * Binds the item_for_my_medal layout, which has two ImageViews, a TextView and a plain View under
 * a ConstraintLayout root, and all four are required. Callers either inflate through this class or
 * pass an existing root to bind. In both paths bind resolves each child once and keeps it in a
 * public final field, so later code reads the fields instead of searching the tree again.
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

public final class ItemForMyMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDecoration;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final TextView tvUseTag;

  @NonNull
  public final View vAnchor;

  private ItemForMyMedalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDecoration, @NonNull ImageView imgMedal, @NonNull TextView tvUseTag,
      @NonNull View vAnchor) {
    this.rootView = rootView;
    this.imgDecoration = imgDecoration;
    this.imgMedal = imgMedal;
    this.tvUseTag = tvUseTag;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForMyMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForMyMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself, which bind needs. The optional
    // attach follows as a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_for_my_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForMyMedalBinding bind(@NonNull View rootView) {
    // Each lookup first writes its id here, so after a break this holds the id of the first view
    // that was not found.
    int id;
    // Lookups run in the order img_decoration, img_medal, tv_use_tag, v_anchor. If img_medal is
    // absent, for example, the break leaves id equal to R.id.img_medal, and the exception message
    // ends with that resource's name. The lookups after it are never tried.
    missingId: {
      id = R.id.img_decoration;
      ImageView imgDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imgDecoration == null) {
        break missingId;
      }

      id = R.id.img_medal;
      ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.tv_use_tag;
      TextView tvUseTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTag == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The cast throws ClassCastException if
      // the root view is not a ConstraintLayout.
      return new ItemForMyMedalBinding((ConstraintLayout) rootView, imgDecoration, imgMedal,
          tvUseTag, vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
