/*
 * Binds an item whose ConstraintLayout root hosts a ComposeView with id cv_container. inflate
 * builds item_for_common_compose and hands it to bind. bind requires the ComposeView, or throws a
 * NullPointerException naming cv_container, and casts the root to ConstraintLayout. Callers put
 * Compose content into cvContainer after binding.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ItemForCommonComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvContainer;

  private ItemForCommonComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvContainer) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForCommonComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForCommonComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment follows through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_for_common_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForCommonComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search, so the failure path below can name it.
      id = R.id.cv_container;
      ComposeView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even though the
      // ComposeView was found.
      return new ItemForCommonComposeBinding((ConstraintLayout) rootView, cvContainer);
    }
    // getResourceName gives the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
