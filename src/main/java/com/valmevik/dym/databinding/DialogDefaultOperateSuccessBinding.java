/*
 * Holds the dialog_default_operate_success layout's root and its single Lottie animation view.
 * inflate builds the tree, and bind resolves lav_ok by ID before creating the holder, throwing if
 * that view is absent.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valmevik.dym.R;

public final class DialogDefaultOperateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavOk;

  private DialogDefaultOperateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavOk) {
    this.rootView = rootView;
    this.lavOk = lavOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultOperateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultOperateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by addView only when asked. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_default_operate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultOperateSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is assigned inside the call argument, so id is already set when the break below
      // sends control to the error path.
      LottieAnimationView lavOk = ViewBindings.findChildViewById(rootView, id = R.id.lav_ok);
      if (lavOk == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of another type raises ClassCastException
      // here.
      return new DialogDefaultOperateSuccessBinding((ConstraintLayout) rootView, lavOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
