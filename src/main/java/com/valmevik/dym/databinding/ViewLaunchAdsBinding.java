/*
 * Wraps the view_launch_ads layout: a RelativeLayout root with two containers and three image
 * views. bind resolves the five children in a fixed order: fl_ads_container, img_ads_bg,
 * img_ads_bg_topper, img_bg, ll_ads_container. The shared id variable always holds the one being
 * looked up, so when one is missing the exception names exactly that view. inflate only builds the
 * tree and feeds its root to bind.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ViewLaunchAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAdsContainer;

  @NonNull
  public final ImageView imgAdsBg;

  @NonNull
  public final ImageView imgAdsBgTopper;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayoutCompat llAdsContainer;

  /**
   * The root and all five children are stored once here and never reassigned.
   */
  private ViewLaunchAdsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAdsContainer, @NonNull ImageView imgAdsBg,
      @NonNull ImageView imgAdsBgTopper, @NonNull ImageView imgBg,
      @NonNull LinearLayoutCompat llAdsContainer) {
    this.rootView = rootView;
    this.flAdsContainer = flAdsContainer;
    this.imgAdsBg = imgAdsBg;
    this.imgAdsBgTopper = imgAdsBgTopper;
    this.imgBg = imgBg;
    this.llAdsContainer = llAdsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLaunchAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLaunchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout params for
    // the root from parent, without adding the root yet.
    View root = inflater.inflate(R.layout.view_launch_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLaunchAdsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if img_ads_bg and img_bg are both missing, the search stops at img_ads_bg, and only
    // that id is reported.
    missingId: {
      id = R.id.fl_ads_container;
      FrameLayout flAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdsContainer == null) {
        break missingId;
      }

      id = R.id.img_ads_bg;
      ImageView imgAdsBg = ViewBindings.findChildViewById(rootView, id);
      if (imgAdsBg == null) {
        break missingId;
      }

      id = R.id.img_ads_bg_topper;
      ImageView imgAdsBgTopper = ViewBindings.findChildViewById(rootView, id);
      if (imgAdsBgTopper == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.ll_ads_container;
      LinearLayoutCompat llAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdsContainer == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null. The root must be a
      // RelativeLayout, or the cast throws.
      return new ViewLaunchAdsBinding((RelativeLayout) rootView, flAdsContainer, imgAdsBg,
          imgAdsBgTopper, imgBg, llAdsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
