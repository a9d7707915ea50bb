/*
 * Binds the image and text views of the default empty-data layout to typed fields. inflate builds
 * the tree and passes its root to bind, which looks up the image first and then the text. It
 * returns an instance holding both only when both are found, and otherwise throws naming the first
 * missing id.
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

public final class IncForDefaultDataLoadEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDataLoadEmpty;

  @NonNull
  public final TextView tvDataLoadEmpty;

  private IncForDefaultDataLoadEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDataLoadEmpty, @NonNull TextView tvDataLoadEmpty) {
    this.rootView = rootView;
    this.imgDataLoadEmpty = imgDataLoadEmpty;
    this.tvDataLoadEmpty = tvDataLoadEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForDefaultDataLoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForDefaultDataLoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_for_default_data_load_empty, parent, false);
    // With attachToParent false a null parent is fine, but a null parent with true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForDefaultDataLoadEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path with id still set to the view that was not found.
    missingId: {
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

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even after both lookups pass.
      return new IncForDefaultDataLoadEmptyBinding((ConstraintLayout) rootView, imgDataLoadEmpty,
          tvDataLoadEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
