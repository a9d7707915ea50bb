/*
 * Gives typed access to the image and message views of the default load-failure layout. Either
 * inflate overload hands the new root to bind. bind resolves the image, then the text, and builds
 * the binding only when both exist; otherwise it throws a NullPointerException naming the first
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

public final class IncForDefaultDataLoadFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDataLoadFailed;

  @NonNull
  public final TextView tvDataLoadFailed;

  /**
   * Private constructor: instances exist only after bind has confirmed both children, so neither
   * field is ever null.
   */
  private IncForDefaultDataLoadFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDataLoadFailed, @NonNull TextView tvDataLoadFailed) {
    this.rootView = rootView;
    this.imgDataLoadFailed = imgDataLoadFailed;
    this.tvDataLoadFailed = tvDataLoadFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForDefaultDataLoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForDefaultDataLoadFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params matching the
    // parent before the optional addView.
    View root = inflater.inflate(R.layout.inc_for_default_data_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForDefaultDataLoadFailedBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits the block early and skips construction entirely.
    missingId: {
      id = R.id.img_data_load_failed;
      ImageView imgDataLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgDataLoadFailed == null) {
        break missingId;
      }

      id = R.id.tv_data_load_failed;
      TextView tvDataLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLoadFailed == null) {
        break missingId;
      }

      return new IncForDefaultDataLoadFailedBinding((ConstraintLayout) rootView,
          imgDataLoadFailed, tvDataLoadFailed);
    }
    // id still holds the value from the failed lookup, so its resource name says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
