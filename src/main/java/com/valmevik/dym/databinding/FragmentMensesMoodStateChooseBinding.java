/*
 * Gives typed access to the views of the fragment_menses_mood_state_choose layout, so callers read
 * fields instead of repeating findViewById. Both inflate methods create the view tree and pass it
 * to bind. bind can also be called directly on a tree that already exists. It looks up each
 * required id in a fixed order and calls the private constructor only when every lookup found a
 * view. The first missing view stops the lookups and ends in a NullPointerException naming that
 * resource. The object holds nothing but final view references, so it is good for as long as the
 * tree it was bound to.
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

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.UnderlineEffectTextView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentMensesMoodStateChooseBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout to
   * fill it, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerChoice;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final ImageView imgMood;

  /**
   * Same object as rootView. bind assigns the cast root to both fields, so this view needs no
   * lookup of its own.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final UnderlineEffectTextView tvMoodTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnchorHeader;

  @NonNull
  public final View vAnchorSubTitle;

  @NonNull
  public final FrameLayout vPlaceholder;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument really is
   * non-null.
   */
  private FragmentMensesMoodStateChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerChoice, @NonNull CircleIndicator bannerIndicator,
      @NonNull ImageView imgMood, @NonNull ConstraintLayout rootContainer,
      @NonNull UnderlineEffectTextView tvMoodTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vAnchorHeader, @NonNull View vAnchorSubTitle,
      @NonNull FrameLayout vPlaceholder) {
    this.rootView = rootView;
    this.bannerChoice = bannerChoice;
    this.bannerIndicator = bannerIndicator;
    this.imgMood = imgMood;
    this.rootContainer = rootContainer;
    this.tvMoodTitle = tvMoodTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vAnchorHeader = vAnchorHeader;
    this.vAnchorSubTitle = vAnchorSubTitle;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesMoodStateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesMoodStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater only uses parent to build layout params. The explicit
    // addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menses_mood_state_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesMoodStateChooseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it still holds the id whose
    // lookup came back null.
    int id;
    // Each break skips the return and lands on the error path. The lookup order decides which id
    // is reported when several are absent.
    missingId: {
      id = R.id.banner_choice;
      Banner bannerChoice = rootView.findViewById(id);
      if (bannerChoice == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      CircleIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.img_mood;
      ImageView imgMood = rootView.findViewById(id);
      if (imgMood == null) {
        break missingId;
      }

      // The root itself is the container, so it is cast rather than searched for. A root of
      // another class throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_mood_title;
      UnderlineEffectTextView tvMoodTitle = rootView.findViewById(id);
      if (tvMoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_anchor_header;
      View vAnchorHeader = rootView.findViewById(id);
      if (vAnchorHeader == null) {
        break missingId;
      }

      id = R.id.v_anchor_sub_title;
      View vAnchorSubTitle = rootView.findViewById(id);
      if (vAnchorSubTitle == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      FrameLayout vPlaceholder = rootView.findViewById(id);
      if (vPlaceholder == null) {
        break missingId;
      }

      return new FragmentMensesMoodStateChooseBinding((ConstraintLayout) rootView, bannerChoice,
          bannerIndicator, imgMood, rootContainer, tvMoodTitle, tvSubTitle, tvTitle, vAnchorHeader,
          vAnchorSubTitle, vPlaceholder);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_title is reported with a
    // name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
