/*
 * Binds the app-upgrade layout to a holder of nine typed child views and its root. inflate builds
 * the tree from R.layout.activity_app_upgrade and delegates to bind. bind resolves each id in
 * order, stops at the first one that is absent, and reports it by resource name. Only when all
 * nine are found does it cast the root and call the private constructor, so any returned object
 * has every field set.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

/**
 * bind is the only caller of the private constructor, so no instance exists with an unresolved
 * view.
 */
public final class ActivityAppUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup checks this view against the project's own button class; a plain button under this
   * id would fail with ClassCastException in bind.
   */
  @NonNull
  public final RoundBorderMaterialButton btnUpgrade;

  /**
   * This is a ConstraintLayout found inside the tree and is distinct from rootView, which is also
   * a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvAppUpgradeIntro;

  @NonNull
  public final TextView tvAppVersionInfo;

  @NonNull
  public final TextView tvTitle;

  private ActivityAppUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnUpgrade,
      @NonNull ConstraintLayout clContentContainer, @NonNull CardView cvContainer,
      @NonNull ImageView imgBg, @NonNull ImageView imgClose, @NonNull ScrollView svContainer,
      @NonNull TextView tvAppUpgradeIntro, @NonNull TextView tvAppVersionInfo,
      @NonNull TextView tvTitle) {
    // Only assigns fields; bind has already checked every view and its type.
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.clContentContainer = clContentContainer;
    this.cvContainer = cvContainer;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.svContainer = svContainer;
    this.tvAppUpgradeIntro = tvAppUpgradeIntro;
    this.tvAppVersionInfo = tvAppVersionInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree comes back unattached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root even when attaching is requested; the
    // parent only shapes that root's layout params.
    View root = inflater.inflate(R.layout.activity_app_upgrade, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from this labeled block means a view is missing; id then names the one that was not
    // found.
    missingId: {
      id = R.id.btn_upgrade;
      // findChildViewById searches below rootView; a view found under this id but of another class
      // throws ClassCastException on this assignment.
      RoundBorderMaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_app_upgrade_intro;
      TextView tvAppUpgradeIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpgradeIntro == null) {
        break missingId;
      }

      id = R.id.tv_app_version_info;
      TextView tvAppVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed.
      return new ActivityAppUpgradeBinding((ConstraintLayout) rootView, btnUpgrade,
          clContentContainer, cvContainer, imgBg, imgClose, svContainer, tvAppUpgradeIntro,
          tvAppVersionInfo, tvTitle);
    }
    // Example: if only tv_title is absent, the eight earlier lookups pass and the message names
    // tv_title as package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's result @NonNull instead of handing callers a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
