/*
 * Binds a banner grid item: a ConstraintLayout root holding one ExpandedGridView with id
 * gv_content. inflate builds item_for_banner_grid_style and passes it to bind. bind must find the
 * grid or throw a NullPointerException naming it, and it also requires the root to be a
 * ConstraintLayout.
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

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

public final class ItemForBannerGridStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandedGridView gvContent;

  private ItemForBannerGridStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandedGridView gvContent) {
    this.rootView = rootView;
    this.gvContent = gvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForBannerGridStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForBannerGridStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the view joins the parent solely through the
    // guarded addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_for_banner_grid_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForBannerGridStyleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only value id can hold when the throw below is reached is
    // R.id.gv_content.
    missingId: {
      id = R.id.gv_content;
      ExpandedGridView gvContent = ViewBindings.findChildViewById(rootView, id);
      if (gvContent == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemForBannerGridStyleBinding((ConstraintLayout) rootView, gvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
