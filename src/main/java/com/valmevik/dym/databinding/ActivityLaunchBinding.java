/*
 * Binds the launch screen layout, whose root is a FrameLayout, to seven typed view fields. Both
 * inflate overloads inflate the layout without attaching it and pass the root to bind. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The constructor is private and bind calls it only after all seven lookups
 * succeed, so every instance has all seven fields non-null.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valmevik.dym.R;
import com.valmevik.ntadsdk.view.NTSkipView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class ActivityLaunchBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout rather than as a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCloseAd;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LottieAnimationView lottieLaunch;

  @NonNull
  public final NativeAdContainer nativeAdsContainer;

  @NonNull
  public final RelativeLayout rlClickContainer;

  @NonNull
  public final RelativeLayout rlLogoContainer;

  @NonNull
  public final NTSkipView sv;

  /**
   * Parameter order matches the argument order in bind's final return. Swapping two arguments of
   * the same type, such as the two RelativeLayouts, would still compile but would bind the wrong
   * views.
   */
  private ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCloseAd,
      @NonNull ImageView imgLogo, @NonNull LottieAnimationView lottieLaunch,
      @NonNull NativeAdContainer nativeAdsContainer, @NonNull RelativeLayout rlClickContainer,
      @NonNull RelativeLayout rlLogoContainer, @NonNull NTSkipView sv) {
    this.rootView = rootView;
    this.btnCloseAd = btnCloseAd;
    this.imgLogo = imgLogo;
    this.lottieLaunch = lottieLaunch;
    this.nativeAdsContainer = nativeAdsContainer;
    this.rlClickContainer = rlClickContainer;
    this.rlLogoContainer = rlLogoContainer;
    this.sv = sv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root, which bind
    // needs. Attaching happens afterwards through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after the block can name the view that
    // was missing.
    int id;
    // A null from any lookup breaks here and skips the return. For example, if only
    // rl_logo_container is absent, the first five lookups succeed and the message names
    // rl_logo_container.
    missingId: {
      id = R.id.btn_close_ad;
      TextView btnCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAd == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.lottie_launch;
      LottieAnimationView lottieLaunch = ViewBindings.findChildViewById(rootView, id);
      if (lottieLaunch == null) {
        break missingId;
      }

      id = R.id.native_ads_container;
      NativeAdContainer nativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContainer == null) {
        break missingId;
      }

      id = R.id.rl_click_container;
      RelativeLayout rlClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlClickContainer == null) {
        break missingId;
      }

      id = R.id.rl_logo_container;
      RelativeLayout rlLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlLogoContainer == null) {
        break missingId;
      }

      id = R.id.sv;
      NTSkipView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityLaunchBinding((FrameLayout) rootView, btnCloseAd, imgLogo, lottieLaunch,
          nativeAdsContainer, rlClickContainer, rlLogoContainer, sv);
    }
    // Reached only through a break, so id is the first missing view's id. Its resource name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
