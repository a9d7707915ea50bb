/*
 * Gives typed access to the activity_travel_task layout: a ConstraintLayout root with an inner
 * container, a background image, a TabLayout header, a close view and a ViewPager. inflate builds
 * the tree and passes it to bind, which looks up the five children by id in order and throws
 * naming the first absent one. The holder only stores references; linking the tabs to the pager
 * and handling the close view is left to the caller.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmevik.dym.R;

public final class ActivityTravelTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TabLayout tabHeader;

  /**
   * Typed as plain View, so a widget of any class with this id passes the lookup.
   */
  @NonNull
  public final View vClose;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private, so an instance exists only after bind has found all five children.
   */
  private ActivityTravelTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView imgBg, @NonNull TabLayout tabHeader,
      @NonNull View vClose, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.imgBg = imgBg;
    this.tabHeader = tabHeader;
    this.vClose = vClose;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent by hand, so bind sees the layout's own root; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_travel_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The break hands the current id to the error path. If tab_header and v_close are both
    // missing, cl_container and img_bg pass, and the message names tab_header.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tab_header;
      // TabLayout comes from Material Components; a view with this id of another class fails here
      // with ClassCastException rather than with the missing-view exception.
      TabLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityTravelTaskBinding((ConstraintLayout) rootView, clContainer, imgBg,
          tabHeader, vClose, vpContainer);
    }
    // getResourceName gives the full package:type/name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
