/*
 * Holds typed references to the activity_main_introduce_2 layout's views: the root
 * ConstraintLayout, a nested ConstraintLayout with id container, and an ImageView with id img_owl.
 * Both inflate overloads build the tree and call bind. bind looks up each view by id, or throws a
 * NullPointerException naming the first absent one.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;

public final class ActivityMainIntroduce2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgOwl;

  private ActivityMainIntroduce2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgOwl) {
    this.rootView = rootView;
    this.container = container;
    this.imgOwl = imgOwl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainIntroduce2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainIntroduce2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attaching happens below through addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_main_introduce_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainIntroduce2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the missing view.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_owl;
      ImageView imgOwl = rootView.findViewById(R.id.img_owl);
      if (imgOwl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityMainIntroduce2Binding((ConstraintLayout) rootView, container, imgOwl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
