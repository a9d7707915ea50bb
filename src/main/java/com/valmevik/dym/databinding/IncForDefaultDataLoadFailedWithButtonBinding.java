/*
 * Binds the reload button, image and message of the load-failure layout that offers a retry
 * action. inflate builds the layout and passes the root to bind. bind checks the button first,
 * then the image, then the text, and constructs the binding only when all three are found. A
 * missing view raises a NullPointerException carrying the resource name of the first id that
 * failed.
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

public final class IncForDefaultDataLoadFailedWithButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundBorderMaterialButton, so the view under btn_reload must be that class; if it is
   * not, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundBorderMaterialButton btnReload;

  @NonNull
  public final ImageView imgDataLoadFailed;

  @NonNull
  public final TextView tvDataLoadFailed;

  private IncForDefaultDataLoadFailedWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnReload, @NonNull ImageView imgDataLoadFailed,
      @NonNull TextView tvDataLoadFailed) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.imgDataLoadFailed = imgDataLoadFailed;
    this.tvDataLoadFailed = tvDataLoadFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForDefaultDataLoadFailedWithButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForDefaultDataLoadFailedWithButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_for_default_data_load_failed_with_button, parent, false);
    // A null parent combined with attachToParent true throws here, because addView runs on the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForDefaultDataLoadFailedWithButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both the button and the text reports btn_reload.
      id = R.id.btn_reload;
      RoundBorderMaterialButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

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

      // All three lookups have passed at this point; the cast still requires the root to be a
      // ConstraintLayout.
      return new IncForDefaultDataLoadFailedWithButtonBinding((ConstraintLayout) rootView, btnReload,
          imgDataLoadFailed, tvDataLoadFailed);
    }
    // Reached only by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
