/*
 * Binds the create button, image and text of the empty state shown for habitus data. inflate
 * builds the layout and hands the root to bind. bind looks up the button, then the image, then the
 * text, and returns an instance only when all three exist. Otherwise it throws a
 * NullPointerException naming the resource of the first id that came back null.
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

public final class IncForHabitusDataLoadEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundBorderMaterialButton, so the view under btn_create must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundBorderMaterialButton btnCreate;

  @NonNull
  public final ImageView imgDataLoadEmpty;

  @NonNull
  public final TextView tvDataLoadEmpty;

  private IncForHabitusDataLoadEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnCreate, @NonNull ImageView imgDataLoadEmpty,
      @NonNull TextView tvDataLoadEmpty) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.imgDataLoadEmpty = imgDataLoadEmpty;
    this.tvDataLoadEmpty = tvDataLoadEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForHabitusDataLoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForHabitusDataLoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params match the parent before the
    // optional addView.
    View root = inflater.inflate(R.layout.inc_for_habitus_data_load_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForHabitusDataLoadEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking btn_create reports it before the image or text are
      // looked at.
      id = R.id.btn_create;
      RoundBorderMaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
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

      // Reached only when all three views were found; the root must still be a ConstraintLayout
      // for this cast.
      return new IncForHabitusDataLoadEmptyBinding((ConstraintLayout) rootView, btnCreate,
          imgDataLoadEmpty, tvDataLoadEmpty);
    }
    // id holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
