/*
 * Wraps the views of the activity_login_information layout. inflate builds the layout, and bind
 * looks up each required child by id; if one is missing it throws with the resource name instead
 * of returning a partial object. The result exposes the two buttons, the background layout, the
 * image and the title as final fields, with the ConstraintLayout as root.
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

public final class ActivityLoginInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnExitLogin;

  @NonNull
  public final RoundBorderMaterialButton btnRefuse;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView imgLoginChoice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view it passes
   * is non-null.
   */
  private ActivityLoginInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnExitLogin,
      @NonNull RoundBorderMaterialButton btnRefuse, @NonNull ConstraintLayout clBg,
      @NonNull ImageView imgLoginChoice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExitLogin = btnExitLogin;
    this.btnRefuse = btnRefuse;
    this.clBg = clBg;
    this.imgLoginChoice = imgLoginChoice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards.
    // attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_login_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the first missing view, in this order, is the one reported.
    missingId: {
      id = R.id.btn_exit_login;
      RoundBorderMaterialButton btnExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnExitLogin == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      RoundBorderMaterialButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.img_login_choice;
      ImageView imgLoginChoice = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginChoice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new ActivityLoginInformationBinding((ConstraintLayout) rootView, btnExitLogin,
          btnRefuse, clBg, imgLoginChoice, tvTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
