/*
 * Binds an icon picker cell: a ConstraintLayout root with an icon ImageView, a check-mark
 * ImageView and a cover View. inflate builds item_for_habitus_icon_picker and hands it to bind.
 * bind resolves img, img_check and v_bg_cover in that order and throws for the first one absent,
 * so a returned binding never has a null child.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ItemForHabitusIconPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCheck;

  /**
   * Typed as plain View, so any view class with id v_bg_cover satisfies the lookup, whereas img
   * and imgCheck must be ImageViews or assignment throws ClassCastException.
   */
  @NonNull
  public final View vBgCover;

  private ItemForHabitusIconPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgCheck, @NonNull View vBgCover) {
    this.rootView = rootView;
    this.img = img;
    this.imgCheck = imgCheck;
    this.vBgCover = vBgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForHabitusIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForHabitusIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root its layout params, and addView below then requires that
    // parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.item_for_habitus_icon_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForHabitusIconPickerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if img and img_check are found but v_bg_cover
    // is not, the break leaves id at R.id.v_bg_cover.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.v_bg_cover;
      View vBgCover = ViewBindings.findChildViewById(rootView, id);
      if (vBgCover == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three children are found, so a root of
      // another type raises ClassCastException at this point.
      return new ItemForHabitusIconPickerBinding((ConstraintLayout) rootView, img, imgCheck,
          vBgCover);
    }
    // getResourceName turns the id left by the break into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
