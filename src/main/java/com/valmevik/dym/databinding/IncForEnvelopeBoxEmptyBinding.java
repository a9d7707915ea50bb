/*
 * Wraps the envelope-box empty-state layout in a binding that exposes its image and text. Either
 * inflate overload inflates inc_for_envelope_box_empty and passes the root to bind. bind finds the
 * image, then the text, and throws naming the first missing id if either is absent, so a returned
 * instance always holds both. Its field names match the default empty-state binding, but it is
 * tied to its own layout.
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

public final class IncForEnvelopeBoxEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDataLoadEmpty;

  @NonNull
  public final TextView tvDataLoadEmpty;

  private IncForEnvelopeBoxEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static IncForEnvelopeBoxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() and supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForEnvelopeBoxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_for_envelope_box_empty, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForEnvelopeBoxEmptyBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block exits, leaving id at that view for the message below.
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

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type.
      return new IncForEnvelopeBoxEmptyBinding((ConstraintLayout) rootView, imgDataLoadEmpty,
          tvDataLoadEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
