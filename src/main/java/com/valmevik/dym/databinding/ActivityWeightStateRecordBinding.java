/*
 * Binds the weight-record screen's layout to typed, non-null view references. inflate builds the
 * view tree from the activity_weight_state_record layout and passes its root to bind. bind looks
 * up twenty child views by ID in a fixed order and stops at the first one that is absent;
 * otherwise it hands all of them to the private constructor. Callers read the public final fields
 * directly and use getRoot for the top ConstraintLayout. An instance holds no other state, and its
 * references never change after construction.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.scrollview.RulerView;

/**
 * The constructor is private and is called only from bind, so every instance has passed the full
 * set of lookups.
 */
public final class ActivityWeightStateRecordBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, and getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnDone;

  @NonNull
  public final RulerView bwstv;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final ConstraintLayout clInfoContainer;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgShowMore;

  @NonNull
  public final ImageView imgWeightIndicator;

  @NonNull
  public final TextView lbBmi;

  @NonNull
  public final LinearLayoutCompat llChooseDate;

  @NonNull
  public final LinearLayoutCompat llWeightInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBmiDescription;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvRecentInfo;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vAnchorSubTitle;

  /**
   * Stores each reference unchanged and does no null checks of its own; the non-null guarantee
   * comes from bind, which reaches this call only after every lookup succeeded.
   */
  private ActivityWeightStateRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnDone, @NonNull RulerView bwstv,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull ConstraintLayout clInfoContainer,
      @NonNull ImageView imgHeader, @NonNull ImageView imgShowMore,
      @NonNull ImageView imgWeightIndicator, @NonNull TextView lbBmi,
      @NonNull LinearLayoutCompat llChooseDate, @NonNull LinearLayoutCompat llWeightInfo,
      @NonNull Toolbar toolbar, @NonNull TextView tvBmiDescription, @NonNull TextView tvBmiValue,
      @NonNull TextView tvRecentInfo, @NonNull TextView tvRecordDate, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWeight, @NonNull TextView tvWeightUnit,
      @NonNull View vAnchorSubTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.bwstv = bwstv;
    this.clHeaderContainer = clHeaderContainer;
    this.clInfoContainer = clInfoContainer;
    this.imgHeader = imgHeader;
    this.imgShowMore = imgShowMore;
    this.imgWeightIndicator = imgWeightIndicator;
    this.lbBmi = lbBmi;
    this.llChooseDate = llChooseDate;
    this.llWeightInfo = llWeightInfo;
    this.toolbar = toolbar;
    this.tvBmiDescription = tvBmiDescription;
    this.tvBmiValue = tvBmiValue;
    this.tvRecentInfo = tvRecentInfo;
    this.tvRecordDate = tvRecordDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
    this.vAnchorSubTitle = vAnchorSubTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere, so
   * the caller must add it to a container itself.
   */
  @NonNull
  public static ActivityWeightStateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if the flag is true, parent.addView is
   * called and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityWeightStateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to LayoutInflater is always false, so parent only supplies layout params,
    // and the returned view is this layout's own root. Passing true would return parent instead,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_weight_state_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a bind failure still leaves the inflated root added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view tree with these IDs. The lookups run first, and rootView is
   * cast to ConstraintLayout only after all of them succeed, so a wrong root type shows up as
   * ClassCastException only when no view is missing.
   */
  @NonNull
  public static ActivityWeightStateRecordBinding bind(@NonNull View rootView) {
    // The first view not found breaks out and is reported by its resource name.
    int id;
    // Each failed check leaves id holding the ID that failed and jumps past the return to the
    // throw below. The block otherwise always ends in the return, so the code after it runs only
    // on a miss.
    missingId: {
      // The lookup order decides which ID is reported. For example, if both btn_done and toolbar
      // are absent, only btn_done is named, because the first break skips the later lookups.
      id = R.id.btn_done;
      RoundBorderMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.bwstv;
      RulerView bwstv = ViewBindings.findChildViewById(rootView, id);
      if (bwstv == null) {
        break missingId;
      }

      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.cl_info_container;
      ConstraintLayout clInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContainer == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_show_more;
      ImageView imgShowMore = ViewBindings.findChildViewById(rootView, id);
      if (imgShowMore == null) {
        break missingId;
      }

      id = R.id.img_weight_indicator;
      ImageView imgWeightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgWeightIndicator == null) {
        break missingId;
      }

      id = R.id.lb_bmi;
      TextView lbBmi = ViewBindings.findChildViewById(rootView, id);
      if (lbBmi == null) {
        break missingId;
      }

      id = R.id.ll_choose_date;
      LinearLayoutCompat llChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (llChooseDate == null) {
        break missingId;
      }

      id = R.id.ll_weight_info;
      LinearLayoutCompat llWeightInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWeightInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bmi_description;
      TextView tvBmiDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiDescription == null) {
        break missingId;
      }

      id = R.id.tv_bmi_value;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tv_recent_info;
      TextView tvRecentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentInfo == null) {
        break missingId;
      }

      id = R.id.tv_record_date;
      TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.v_anchor_sub_title;
      View vAnchorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorSubTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type (eleven TextViews, three ImageViews), so a swap would still compile and would bind
      // the wrong views.
      return new ActivityWeightStateRecordBinding((ConstraintLayout) rootView, btnDone, bwstv,
          clHeaderContainer, clInfoContainer, imgHeader, imgShowMore, imgWeightIndicator, lbBmi,
          llChooseDate, llWeightInfo, toolbar, tvBmiDescription, tvBmiValue, tvRecentInfo,
          tvRecordDate, tvSubTitle, tvTitle, tvWeight, tvWeightUnit, vAnchorSubTitle);
    }
    // getResourceName returns the "package:type/entry" form, so a missing tv_weight is reported
    // with a name ending in "id/tv_weight". It throws Resources.NotFoundException if the ID has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the resource name, not returned as
    // null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
