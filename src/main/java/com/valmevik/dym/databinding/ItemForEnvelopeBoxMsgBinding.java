/*
 * Binds a message-list item whose root is a SwipeMenuLayout from swipemenulib. It exposes a
 * content ConstraintLayout, a new-tag ImageView and four TextViews for delete, description, title
 * and publish time. inflate creates item_for_envelope_box_msg and passes it to bind. bind resolves
 * the six children in declaration order and either builds the holder or throws for the first one
 * not found. Callers reach the children through the public final fields and the swipe container
 * through getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valmevik.dym.R;

public final class ItemForEnvelopeBoxMsgBinding implements ViewBinding {
  /**
   * The swipe container itself, and every child below is searched for as a descendant of this
   * view.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout clItemContent;

  @NonNull
  public final ImageView imgNewTag;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMsgDescription;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvPubTime;

  private ItemForEnvelopeBoxMsgBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout clItemContent, @NonNull ImageView imgNewTag,
      @NonNull TextView tvDelete, @NonNull TextView tvMsgDescription,
      @NonNull TextView tvMsgTitle, @NonNull TextView tvPubTime) {
    this.rootView = rootView;
    this.clItemContent = clItemContent;
    this.imgNewTag = imgNewTag;
    this.tvDelete = tvDelete;
    this.tvMsgDescription = tvMsgDescription;
    this.tvMsgTitle = tvMsgTitle;
    this.tvPubTime = tvPubTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForEnvelopeBoxMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForEnvelopeBoxMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and the guarded addView performs the attachment
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_for_envelope_box_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForEnvelopeBoxMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id on the first absent
    // view. For example, if tv_msg_description and tv_pub_time are both missing, id stops at
    // R.id.tv_msg_description and tv_pub_time is never searched.
    missingId: {
      id = R.id.cl_item_content;
      ConstraintLayout clItemContent = ViewBindings.findChildViewById(rootView, id);
      if (clItemContent == null) {
        break missingId;
      }

      id = R.id.img_new_tag;
      // The lookup result is assigned to an ImageView, so a view of another class with this id
      // causes ClassCastException rather than a missing-id error; the TextView lookups behave the
      // same way.
      ImageView imgNewTag = ViewBindings.findChildViewById(rootView, id);
      if (imgNewTag == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_msg_description;
      TextView tvMsgDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDescription == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_pub_time;
      TextView tvPubTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPubTime == null) {
        break missingId;
      }

      // The SwipeMenuLayout cast runs only after all six lookups succeed, so a wrong root type is
      // reported as ClassCastException.
      return new ItemForEnvelopeBoxMsgBinding((SwipeMenuLayout) rootView, clItemContent, imgNewTag,
          tvDelete, tvMsgDescription, tvMsgTitle, tvPubTime);
    }
    // getResourceName converts the first missing id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
