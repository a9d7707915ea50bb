/*
 * Holds the empty-state view for data loading: a ConstraintLayout root with a
 * RoundBorderMaterialButton, an ImageView and a TextView. Both inflate overloads create the tree
 * from inc_for_travel_storehouse_data_load_empty and hand it to bind. bind looks up the three
 * children in a fixed order, stops at the first absent one and throws with that view's resource
 * name, so a returned binding always has all three fields set.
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

public final class IncForTravelStorehouseDataLoadEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnGo;

  @NonNull
  public final ImageView imgDataLoadEmpty;

  @NonNull
  public final TextView tvDataLoadEmpty;

  private IncForTravelStorehouseDataLoadEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnGo, @NonNull ImageView imgDataLoadEmpty,
      @NonNull TextView tvDataLoadEmpty) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.imgDataLoadEmpty = imgDataLoadEmpty;
    this.tvDataLoadEmpty = tvDataLoadEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForTravelStorehouseDataLoadEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForTravelStorehouseDataLoadEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that the root gets matching layout params, but attachment happens
    // only through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inc_for_travel_storehouse_data_load_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForTravelStorehouseDataLoadEmptyBinding bind(@NonNull View rootView) {
    // Lookups run btn_go, then img_data_load_empty, then tv_data_load_empty. For example, if the
    // button is found but the image is not, the break leaves id at R.id.img_data_load_empty and
    // the text view is never searched.
    int id;
    missingId: {
      id = R.id.btn_go;
      RoundBorderMaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.img_data_load_empty;
      ImageView imgDataLoadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgDataLoadEmpty == null) {
        break missingId;
      }

      id = R.id.tv_data_load_empty;
      TextView tvDataLoadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLoadEmpty == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root of the wrong type
      // shows up as ClassCastException rather than as a missing-id error.
      return new IncForTravelStorehouseDataLoadEmptyBinding((ConstraintLayout) rootView, btnGo,
          imgDataLoadEmpty, tvDataLoadEmpty);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
