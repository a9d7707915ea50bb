/*
 * Finds and holds the views of the activity_papa_state_record layout by id. inflate creates the
 * layout, and bind checks that each required child is present before it builds the holder. Both
 * inflate overloads end in bind, which either returns an instance with every field filled or
 * throws, naming the first view it could not find. getRoot returns the root ConstraintLayout.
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
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

/**
 * Has no binding expressions or listeners; the fields are plain references that are fixed once the
 * object is built.
 */
public final class ActivityPapaStateRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnDone;

  @NonNull
  public final ExpandedGridView gvContent;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayoutCompat llChooseDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final UnderlineEffectTextView tvPapaTitle;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnchorSubTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityPapaStateRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnDone, @NonNull ExpandedGridView gvContent,
      @NonNull ImageView imgBgBottom, @NonNull ImageView imgHeader,
      @NonNull LinearLayoutCompat llChooseDate, @NonNull Toolbar toolbar,
      @NonNull TextView tvDelete, @NonNull UnderlineEffectTextView tvPapaTitle,
      @NonNull TextView tvRecordDate, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vAnchorSubTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.gvContent = gvContent;
    this.imgBgBottom = imgBgBottom;
    this.imgHeader = imgHeader;
    this.llChooseDate = llChooseDate;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvPapaTitle = tvPapaTitle;
    this.tvRecordDate = tvRecordDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vAnchorSubTitle = vAnchorSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPapaStateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is built without layout parameters from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPapaStateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards if asked. With
    // attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_papa_state_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPapaStateRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup so that after a break it still holds the id that failed.
    // The lookups run in the listed order, so when two views are missing the earlier one is
    // reported.
    missingId: {
      id = R.id.btn_done;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches; a null result is the only way out of the block early.
      RoundBorderMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.gv_content;
      ExpandedGridView gvContent = ViewBindings.findChildViewById(rootView, id);
      if (gvContent == null) {
        break missingId;
      }

      id = R.id.img_bg_bottom;
      ImageView imgBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBottom == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ll_choose_date;
      LinearLayoutCompat llChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (llChooseDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_papa_title;
      UnderlineEffectTextView tvPapaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPapaTitle == null) {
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

      id = R.id.v_anchor_sub_title;
      View vAnchorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorSubTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout, and a different root type fails with ClassCastException rather than the
      // missing-view error.
      return new ActivityPapaStateRecordBinding((ConstraintLayout) rootView, btnDone, gvContent,
          imgBgBottom, imgHeader, llChooseDate, toolbar, tvDelete, tvPapaTitle, tvRecordDate,
          tvSubTitle, tvTitle, vAnchorSubTitle);
    }
    // Turns the failing numeric id into its resource name for the message. For example, a layout
    // without tv_title fails here with the name of R.id.tv_title after eleven successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
