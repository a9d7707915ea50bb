/*
 * Binds the activity_envelope_box layout to typed references for its sixteen named child views
 * plus its ConstraintLayout root. The children include three parallel sets of a show label, a
 * message-count label and an anchor view, alongside header images, a toolbar and a ViewPager. The
 * inflate overloads inflate the layout, optionally add it to a parent, and hand the root to bind.
 * bind resolves every child by id in a fixed order and returns an instance only if all sixteen
 * exist; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valmevik.dym.R;

public final class ActivityEnvelopeBoxBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it comes from casting the view given to bind, so a root that
   * is not a ConstraintLayout throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnvelopeBox;

  @NonNull
  public final ConstraintLayout clTabHeader;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgEnvelopeHeader;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDuckMsgCount;

  @NonNull
  public final TextView tvOwlMsgCount;

  @NonNull
  public final TextView tvRabbitMsgCount;

  @NonNull
  public final TextView tvShowDuck;

  @NonNull
  public final TextView tvShowOwl;

  @NonNull
  public final TextView tvShowRabbit;

  @NonNull
  public final View vAnchorDuck;

  @NonNull
  public final View vAnchorOwl;

  @NonNull
  public final View vAnchorRabbit;

  @NonNull
  public final ViewPager vpBox;

  /**
   * Only bind calls this, after all sixteen lookups returned views, so no field is ever null.
   */
  private ActivityEnvelopeBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvelopeBox, @NonNull ConstraintLayout clTabHeader,
      @NonNull ImageView imgBgBottom, @NonNull ImageView imgEnvelopeHeader,
      @NonNull ImageView imgTitle, @NonNull Toolbar toolbar, @NonNull TextView tvDuckMsgCount,
      @NonNull TextView tvOwlMsgCount, @NonNull TextView tvRabbitMsgCount,
      @NonNull TextView tvShowDuck, @NonNull TextView tvShowOwl, @NonNull TextView tvShowRabbit,
      @NonNull View vAnchorDuck, @NonNull View vAnchorOwl, @NonNull View vAnchorRabbit,
      @NonNull ViewPager vpBox) {
    this.rootView = rootView;
    this.clEnvelopeBox = clEnvelopeBox;
    this.clTabHeader = clTabHeader;
    this.imgBgBottom = imgBgBottom;
    this.imgEnvelopeHeader = imgEnvelopeHeader;
    this.imgTitle = imgTitle;
    this.toolbar = toolbar;
    this.tvDuckMsgCount = tvDuckMsgCount;
    this.tvOwlMsgCount = tvOwlMsgCount;
    this.tvRabbitMsgCount = tvRabbitMsgCount;
    this.tvShowDuck = tvShowDuck;
    this.tvShowOwl = tvShowOwl;
    this.tvShowRabbit = tvShowRabbit;
    this.vAnchorDuck = vAnchorDuck;
    this.vAnchorOwl = vAnchorOwl;
    this.vAnchorRabbit = vAnchorRabbit;
    this.vpBox = vpBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvelopeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent; adding it to the screen is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvelopeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so parent serves only for layout parameters;
    // when attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_envelope_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvelopeBoxBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the exception can name the one that failed.
    int id;
    // A null from any lookup breaks out of this block and skips the return. For example, if only
    // v_anchor_owl is missing, the thirteen lookups before it succeed, id is left at
    // R.id.v_anchor_owl, the lookups for v_anchor_rabbit and vp_box are skipped, and the exception
    // names v_anchor_owl.
    missingId: {
      id = R.id.cl_envelope_box;
      ConstraintLayout clEnvelopeBox = ViewBindings.findChildViewById(rootView, id);
      if (clEnvelopeBox == null) {
        break missingId;
      }

      id = R.id.cl_tab_header;
      ConstraintLayout clTabHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTabHeader == null) {
        break missingId;
      }

      id = R.id.img_bg_bottom;
      ImageView imgBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBottom == null) {
        break missingId;
      }

      id = R.id.img_envelope_header;
      ImageView imgEnvelopeHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgEnvelopeHeader == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Lookups are scoped to rootView's subtree, so an id such as toolbar that the body-state
      // layout also uses only matches the view inside this layout.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_duck_msg_count;
      TextView tvDuckMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDuckMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_owl_msg_count;
      TextView tvOwlMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOwlMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_rabbit_msg_count;
      TextView tvRabbitMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRabbitMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_show_duck;
      TextView tvShowDuck = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDuck == null) {
        break missingId;
      }

      id = R.id.tv_show_owl;
      TextView tvShowOwl = ViewBindings.findChildViewById(rootView, id);
      if (tvShowOwl == null) {
        break missingId;
      }

      id = R.id.tv_show_rabbit;
      TextView tvShowRabbit = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRabbit == null) {
        break missingId;
      }

      id = R.id.v_anchor_duck;
      View vAnchorDuck = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorDuck == null) {
        break missingId;
      }

      id = R.id.v_anchor_owl;
      View vAnchorOwl = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorOwl == null) {
        break missingId;
      }

      id = R.id.v_anchor_rabbit;
      View vAnchorRabbit = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorRabbit == null) {
        break missingId;
      }

      id = R.id.vp_box;
      ViewPager vpBox = ViewBindings.findChildViewById(rootView, id);
      if (vpBox == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments must follow the constructor's
      // parameter order, since several share a type and a swapped pair would still compile.
      return new ActivityEnvelopeBoxBinding((ConstraintLayout) rootView, clEnvelopeBox,
          clTabHeader, imgBgBottom, imgEnvelopeHeader, imgTitle, toolbar, tvDuckMsgCount,
          tvOwlMsgCount, tvRabbitMsgCount, tvShowDuck, tvShowOwl, tvShowRabbit, vAnchorDuck,
          vAnchorOwl, vAnchorRabbit, vpBox);
    }
    // Converts the failed id to its resource name for the message; an id unknown to the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
