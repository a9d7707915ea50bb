/*
 * Holds typed references to the activity_main_introduce_3 layout's views: the root
 * ConstraintLayout, a nested ConstraintLayout with id container, and an ImageView with id
 * img_record_duck. inflate creates the view tree and hands it to bind. bind resolves each view by
 * id, or throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityMainIntroduce3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgRecordDuck;

  private ActivityMainIntroduce3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgRecordDuck) {
    this.rootView = rootView;
    this.container = container;
    this.imgRecordDuck = imgRecordDuck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainIntroduce3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainIntroduce3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the view by hand when asked; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main_introduce_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainIntroduce3Binding bind(@NonNull View rootView) {
    int id;
    // Recording id before each search lets the code after the block report exactly which view was
    // missing.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_record_duck;
      ImageView imgRecordDuck = rootView.findViewById(R.id.img_record_duck);
      if (imgRecordDuck == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a ConstraintLayout.
      return new ActivityMainIntroduce3Binding((ConstraintLayout) rootView, container,
          imgRecordDuck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
