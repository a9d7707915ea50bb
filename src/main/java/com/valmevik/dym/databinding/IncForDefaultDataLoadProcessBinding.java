/*
 * Holds the LottieAnimationView of the loading-state layout so callers can control the animation.
 * inflate builds the layout and passes its root to bind. bind makes a single lookup: it returns a
 * binding when lav_loading is found and otherwise throws naming that id.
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

public final class IncForDefaultDataLoadProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located by the id lav_loading among the root's children; the root itself is kept separately.
   */
  @NonNull
  public final LottieAnimationView lavLoading;

  private IncForDefaultDataLoadProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavLoading) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForDefaultDataLoadProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params, to be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForDefaultDataLoadProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_for_default_data_load_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForDefaultDataLoadProcessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, lav_loading is the only id the error path can report.
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IncForDefaultDataLoadProcessBinding((ConstraintLayout) rootView, lavLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
