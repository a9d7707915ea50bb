/*
 * Gives typed, non-null references to the eight child views of the
 * item_for_menses_record_edit_choice_1 layout, plus its root. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required view by id and throws a
 * NullPointerException naming the first one not found. The private constructor is reached only
 * from bind, so once an instance exists every public final field is set and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

/**
 * 适用于 R.layout.item_for_menses_record_edit_choice_1 的ViewBinding
 */
public final class ItemForMensesRecordEditChoice1Binding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level element must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbMensesComingNo;

  @NonNull
  public final TextView cbMensesComingYes;

  @NonNull
  public final ExpandedGridView gvBloodVolume;

  @NonNull
  public final ImageView imgBloodVolumeBottomDivider;

  @NonNull
  public final ImageView imgEmotionBottomDivider;

  @NonNull
  public final LinearLayoutCompat llBloodVolume;

  @NonNull
  public final LinearLayoutCompat llMensesComing;

  @NonNull
  public final TextView tvBloodVolume;

  private ItemForMensesRecordEditChoice1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbMensesComingNo, @NonNull TextView cbMensesComingYes,
      @NonNull ExpandedGridView gvBloodVolume, @NonNull ImageView imgBloodVolumeBottomDivider,
      @NonNull ImageView imgEmotionBottomDivider, @NonNull LinearLayoutCompat llBloodVolume,
      @NonNull LinearLayoutCompat llMensesComing, @NonNull TextView tvBloodVolume) {
    this.rootView = rootView;
    this.cbMensesComingNo = cbMensesComingNo;
    this.cbMensesComingYes = cbMensesComingYes;
    this.gvBloodVolume = gvBloodVolume;
    this.imgBloodVolumeBottomDivider = imgBloodVolumeBottomDivider;
    this.imgEmotionBottomDivider = imgEmotionBottomDivider;
    this.llBloodVolume = llBloodVolume;
    this.llMensesComing = llMensesComing;
    this.tvBloodVolume = tvBloodVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForMensesRecordEditChoice1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForMensesRecordEditChoice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is always done by the addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_for_menses_record_edit_choice_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForMensesRecordEditChoice1Binding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so breaking out of the labeled block leaves it on the
    // missing view. For example, if cb_menses_coming_no is found but cb_menses_coming_yes is not,
    // the block exits at the second check with id set to R.id.cb_menses_coming_yes.
    int id;
    missingId: {
      id = R.id.cb_menses_coming_no;
      TextView cbMensesComingNo = rootView.findViewById(id);
      if (cbMensesComingNo == null) {
        break missingId;
      }

      id = R.id.cb_menses_coming_yes;
      TextView cbMensesComingYes = rootView.findViewById(id);
      if (cbMensesComingYes == null) {
        break missingId;
      }

      id = R.id.gv_blood_volume;
      ExpandedGridView gvBloodVolume = rootView.findViewById(id);
      if (gvBloodVolume == null) {
        break missingId;
      }

      id = R.id.img_blood_volume_bottom_divider;
      ImageView imgBloodVolumeBottomDivider = rootView.findViewById(id);
      if (imgBloodVolumeBottomDivider == null) {
        break missingId;
      }

      id = R.id.img_emotion_bottom_divider;
      ImageView imgEmotionBottomDivider = rootView.findViewById(id);
      if (imgEmotionBottomDivider == null) {
        break missingId;
      }

      id = R.id.ll_blood_volume;
      LinearLayoutCompat llBloodVolume = rootView.findViewById(id);
      if (llBloodVolume == null) {
        break missingId;
      }

      id = R.id.ll_menses_coming;
      LinearLayoutCompat llMensesComing = rootView.findViewById(id);
      if (llMensesComing == null) {
        break missingId;
      }

      id = R.id.tv_blood_volume;
      TextView tvBloodVolume = rootView.findViewById(id);
      if (tvBloodVolume == null) {
        break missingId;
      }

      return new ItemForMensesRecordEditChoice1Binding((ConstraintLayout) rootView, cbMensesComingNo,
          cbMensesComingYes, gvBloodVolume, imgBloodVolumeBottomDivider, imgEmotionBottomDivider,
          llBloodVolume, llMensesComing, tvBloodVolume);
    }
    // Reached only through a break, so the ids after the missing one are never checked;
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
