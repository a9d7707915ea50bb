/*
 * Gives typed references to the views of the blood-volume and pain-level choice layout, either by
 * inflating that layout or by binding a root that already exists. inflate always inflates without
 * attaching, adds the root to parent itself only when asked, and then hands the root to bind. bind
 * looks up fourteen child views by id in a fixed order and fails on the first one that is absent,
 * so every reference it returns is non-null.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

/**
 * 经期血量选择
 */
public final class FragmentMensesBloodStateChooseBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandedGridView gvBloodVolume;

  @NonNull
  public final ExpandedGridView gvPainLevel;

  @NonNull
  public final ImageView imgBgTopper;

  @NonNull
  public final ImageView imgPainLevel;

  @NonNull
  public final UnderlineEffectTextView tvBloodVolume;

  @NonNull
  public final TextView tvBloodVolumeText;

  @NonNull
  public final TextView tvGirlBubbleMsg;

  @NonNull
  public final TextView tvMonsterBubbleMsg;

  @NonNull
  public final UnderlineEffectTextView tvPapaTitle;

  @NonNull
  public final TextView tvRabbitBubbleMsg;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnchorSubTitle;

  @NonNull
  public final View vImgPainLevelAnchor;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentMensesBloodStateChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandedGridView gvBloodVolume, @NonNull ExpandedGridView gvPainLevel,
      @NonNull ImageView imgBgTopper, @NonNull ImageView imgPainLevel,
      @NonNull UnderlineEffectTextView tvBloodVolume, @NonNull TextView tvBloodVolumeText,
      @NonNull TextView tvGirlBubbleMsg, @NonNull TextView tvMonsterBubbleMsg,
      @NonNull UnderlineEffectTextView tvPapaTitle, @NonNull TextView tvRabbitBubbleMsg,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vAnchorSubTitle,
      @NonNull View vImgPainLevelAnchor) {
    this.rootView = rootView;
    this.gvBloodVolume = gvBloodVolume;
    this.gvPainLevel = gvPainLevel;
    this.imgBgTopper = imgBgTopper;
    this.imgPainLevel = imgPainLevel;
    this.tvBloodVolume = tvBloodVolume;
    this.tvBloodVolumeText = tvBloodVolumeText;
    this.tvGirlBubbleMsg = tvGirlBubbleMsg;
    this.tvMonsterBubbleMsg = tvMonsterBubbleMsg;
    this.tvPapaTitle = tvPapaTitle;
    this.tvRabbitBubbleMsg = tvRabbitBubbleMsg;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vAnchorSubTitle = vAnchorSubTitle;
    this.vImgPainLevelAnchor = vImgPainLevelAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesBloodStateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesBloodStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_menses_blood_state_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesBloodStateChooseBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path; reaching the return
    // means all fourteen lookups succeeded.
    missingId: {
      id = R.id.gv_blood_volume;
      ExpandedGridView gvBloodVolume = rootView.findViewById(id);
      if (gvBloodVolume == null) {
        break missingId;
      }

      id = R.id.gv_pain_level;
      ExpandedGridView gvPainLevel = rootView.findViewById(id);
      if (gvPainLevel == null) {
        break missingId;
      }

      id = R.id.img_bg_topper;
      ImageView imgBgTopper = rootView.findViewById(id);
      if (imgBgTopper == null) {
        break missingId;
      }

      id = R.id.img_pain_level;
      ImageView imgPainLevel = rootView.findViewById(id);
      if (imgPainLevel == null) {
        break missingId;
      }

      id = R.id.tv_blood_volume;
      UnderlineEffectTextView tvBloodVolume = rootView.findViewById(id);
      if (tvBloodVolume == null) {
        break missingId;
      }

      id = R.id.tv_blood_volume_text;
      TextView tvBloodVolumeText = rootView.findViewById(id);
      if (tvBloodVolumeText == null) {
        break missingId;
      }

      id = R.id.tv_girl_bubble_msg;
      TextView tvGirlBubbleMsg = rootView.findViewById(id);
      if (tvGirlBubbleMsg == null) {
        break missingId;
      }

      id = R.id.tv_monster_bubble_msg;
      TextView tvMonsterBubbleMsg = rootView.findViewById(id);
      if (tvMonsterBubbleMsg == null) {
        break missingId;
      }

      id = R.id.tv_papa_title;
      UnderlineEffectTextView tvPapaTitle = rootView.findViewById(id);
      if (tvPapaTitle == null) {
        break missingId;
      }

      id = R.id.tv_rabbit_bubble_msg;
      TextView tvRabbitBubbleMsg = rootView.findViewById(id);
      if (tvRabbitBubbleMsg == null) {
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

      id = R.id.v_anchor_sub_title;
      View vAnchorSubTitle = rootView.findViewById(id);
      if (vAnchorSubTitle == null) {
        break missingId;
      }

      id = R.id.v_img_pain_level_anchor;
      View vImgPainLevelAnchor = rootView.findViewById(id);
      if (vImgPainLevelAnchor == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of the wrong type fails here
      // rather than in the id checks.
      return new FragmentMensesBloodStateChooseBinding((ConstraintLayout) rootView, gvBloodVolume,
          gvPainLevel, imgBgTopper, imgPainLevel, tvBloodVolume, tvBloodVolumeText, tvGirlBubbleMsg,
          tvMonsterBubbleMsg, tvPapaTitle, tvRabbitBubbleMsg, tvSubTitle, tvTitle, vAnchorSubTitle,
          vImgPainLevelAnchor);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
