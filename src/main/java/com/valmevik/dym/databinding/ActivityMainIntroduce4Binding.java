/*
 * Holds typed references to the activity_main_introduce_4 layout's views: the root
 * ConstraintLayout, a nested ConstraintLayout with id container, and an ImageView with id
 * img_rabbit. Each inflate overload creates the tree and passes it to bind. bind locates every
 * view by id, or throws a NullPointerException naming the first one it lacks.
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

public final class ActivityMainIntroduce4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgRabbit;

  private ActivityMainIntroduce4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgRabbit) {
    this.rootView = rootView;
    this.container = container;
    this.imgRabbit = imgRabbit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainIntroduce4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainIntroduce4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only provides layout parameters, and addView below
    // attaches, throwing NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_main_introduce_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainIntroduce4Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_rabbit;
      ImageView imgRabbit = rootView.findViewById(R.id.img_rabbit);
      if (imgRabbit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityMainIntroduce4Binding((ConstraintLayout) rootView, container, imgRabbit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
