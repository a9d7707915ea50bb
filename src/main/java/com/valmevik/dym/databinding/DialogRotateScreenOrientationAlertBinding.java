/*
 * Wraps the inflated rotate-screen alert layout, whose root must be a ConstraintLayout, and
 * exposes only that root; inflate creates the view tree and bind wraps an existing one, with no
 * child views looked up.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;

import java.util.Objects;

public final class DialogRotateScreenOrientationAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogRotateScreenOrientationAlertBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRotateScreenOrientationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRotateScreenOrientationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; when
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_rotate_screen_orientation_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRotateScreenOrientationAlertBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new DialogRotateScreenOrientationAlertBinding((ConstraintLayout) rootView);
  }
}
