/*
 * Gives a typed reference to the Lottie animation view inside the view_page_cloud_curtain layout,
 * along with its ConstraintLayout root. inflate creates the layout and passes the root to bind.
 * bind throws a NullPointerException naming lav_cloud if that view is absent, so every instance
 * holds a non-null animation view.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmevik.dym.R;

/**
 * 适用于 R.layout.view_page_cloud_curtain 的ViewBinding
 */
public final class ViewPageCloudCurtainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavCloud;

  private ViewPageCloudCurtainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavCloud) {
    this.rootView = rootView;
    this.lavCloud = lavCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageCloudCurtainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageCloudCurtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_page_cloud_curtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageCloudCurtainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lav_cloud;
      LottieAnimationView lavCloud = rootView.findViewById(id);
      if (lavCloud == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ViewPageCloudCurtainBinding((ConstraintLayout) rootView, lavCloud);
    }
    // With a single lookup, the id here can only be R.id.lav_cloud.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
