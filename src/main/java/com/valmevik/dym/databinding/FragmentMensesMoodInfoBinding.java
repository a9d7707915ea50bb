/*
 * Typed access to the fragment_menses_mood_info layout: a ConstraintLayout root whose descendants
 * include a ComposeView, an ImageView and a NestedScrollView. Both inflate overloads create the
 * tree and call bind, which finds the three views by ID in order. bind then either builds an
 * immutable instance or throws with the first missing ID.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class FragmentMensesMoodInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView exposed for callers to set Compose content into; this binding sets none.
   */
  @NonNull
  public final ComposeView cvMood;

  @NonNull
  public final ImageView imgFooter;

  @NonNull
  public final NestedScrollView nsvContainer;

  private FragmentMensesMoodInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvMood, @NonNull ImageView imgFooter,
      @NonNull NestedScrollView nsvContainer) {
    this.rootView = rootView;
    this.cvMood = cvMood;
    this.imgFooter = imgFooter;
    this.nsvContainer = nsvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesMoodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesMoodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; passing parent only shapes the root's layout
    // parameters, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_menses_mood_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesMoodInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps id at the lookup that failed. For example, if cv_mood and img_footer are
    // found but nsv_container is not, id is R.id.nsv_container.
    missingId: {
      id = R.id.cv_mood;
      ComposeView cvMood = ViewBindings.findChildViewById(rootView, id);
      if (cvMood == null) {
        break missingId;
      }

      id = R.id.img_footer;
      ImageView imgFooter = ViewBindings.findChildViewById(rootView, id);
      if (imgFooter == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every view is found, so a wrong root type
      // surfaces only when all IDs exist.
      return new FragmentMensesMoodInfoBinding((ConstraintLayout) rootView, cvMood, imgFooter,
          nsvContainer);
    }
    // The full resource name is looked up only on failure, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
