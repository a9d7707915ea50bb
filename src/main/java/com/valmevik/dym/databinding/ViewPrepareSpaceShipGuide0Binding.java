/*
 * Wraps view_prepare_space_ship_guide_0: a ConstraintLayout holding a nested ConstraintLayout, a
 * hand image, a text view and a FrameLayout. inflate builds the tree, and bind resolves
 * cl_introduce0, img_guide_hand0, tv_jump0 and v_indicator_viewer0 in that order, keeping them and
 * the root in final fields. The first id that cannot be found ends bind with an exception carrying
 * its resource name.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ViewPrepareSpaceShipGuide0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIntroduce0;

  @NonNull
  public final ImageView imgGuideHand0;

  @NonNull
  public final TextView tvJump0;

  /**
   * Declared as FrameLayout, so the layout must use FrameLayout or a subclass for this id.
   */
  @NonNull
  public final FrameLayout vIndicatorViewer0;

  private ViewPrepareSpaceShipGuide0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIntroduce0, @NonNull ImageView imgGuideHand0,
      @NonNull TextView tvJump0, @NonNull FrameLayout vIndicatorViewer0) {
    this.rootView = rootView;
    this.clIntroduce0 = clIntroduce0;
    this.imgGuideHand0 = imgGuideHand0;
    this.tvJump0 = tvJump0;
    this.vIndicatorViewer0 = vIndicatorViewer0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrepareSpaceShipGuide0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrepareSpaceShipGuide0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; the root joins parent only through the
    // addView below.
    View root = inflater.inflate(R.layout.view_prepare_space_ship_guide_0, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the value handed to bind. parent must be non-null on
      // this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrepareSpaceShipGuide0Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.cl_introduce0;
      ConstraintLayout clIntroduce0 = ViewBindings.findChildViewById(rootView, id);
      if (clIntroduce0 == null) {
        break missingId;
      }

      id = R.id.img_guide_hand0;
      ImageView imgGuideHand0 = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideHand0 == null) {
        break missingId;
      }

      id = R.id.tv_jump0;
      TextView tvJump0 = ViewBindings.findChildViewById(rootView, id);
      if (tvJump0 == null) {
        break missingId;
      }

      id = R.id.v_indicator_viewer0;
      FrameLayout vIndicatorViewer0 = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorViewer0 == null) {
        break missingId;
      }

      return new ViewPrepareSpaceShipGuide0Binding((ConstraintLayout) rootView, clIntroduce0,
          imgGuideHand0, tvJump0, vIndicatorViewer0);
    }
    // Example: a layout lacking tv_jump0 gets past the first two lookups and reports tv_jump0,
    // because id was set to it just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
