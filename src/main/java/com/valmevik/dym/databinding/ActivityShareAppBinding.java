/*
 * Holds typed references to the views of the share-app layout, built either by inflating that
 * layout or by binding an existing root. bind looks up each required child by id in a fixed order,
 * and stops at the first one absent and throws a NullPointerException naming that id's resource.
 * When all are found it passes them to the private constructor. The root must be a
 * ConstraintLayout and serves as both rootView and rootContainer.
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
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ActivityShareAppBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clOperateBoard;

  @NonNull
  public final ImageView imgShareFriendsZone;

  @NonNull
  public final ImageView imgShareQq;

  @NonNull
  public final ImageView imgShareWechat;

  @NonNull
  public final LinearLayoutCompat llTitleBar;

  /**
   * Refers to the same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvShareFriendsZone;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareWechat;

  private ActivityShareAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clOperateBoard,
      @NonNull ImageView imgShareFriendsZone, @NonNull ImageView imgShareQq,
      @NonNull ImageView imgShareWechat, @NonNull LinearLayoutCompat llTitleBar,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvShareFriendsZone,
      @NonNull TextView tvShareQq, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clContainer = clContainer;
    this.clOperateBoard = clOperateBoard;
    this.imgShareFriendsZone = imgShareFriendsZone;
    this.imgShareQq = imgShareQq;
    this.imgShareWechat = imgShareWechat;
    this.llTitleBar = llTitleBar;
    this.rootContainer = rootContainer;
    this.tvShareFriendsZone = tvShareFriendsZone;
    this.tvShareQq = tvShareQq;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout root itself; the
    // parent still supplies layout parameters, and a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareAppBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a failed lookup it names the view that was
    // missing.
    int id;
    // Each break leaves this labeled block early, skipping the return and falling through to the
    // throw below.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_operate_board;
      ConstraintLayout clOperateBoard = ViewBindings.findChildViewById(rootView, id);
      if (clOperateBoard == null) {
        break missingId;
      }

      id = R.id.img_share_friends_zone;
      ImageView imgShareFriendsZone = ViewBindings.findChildViewById(rootView, id);
      if (imgShareFriendsZone == null) {
        break missingId;
      }

      id = R.id.img_share_qq;
      ImageView imgShareQq = ViewBindings.findChildViewById(rootView, id);
      if (imgShareQq == null) {
        break missingId;
      }

      id = R.id.img_share_wechat;
      ImageView imgShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgShareWechat == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayoutCompat llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException instead of the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_share_friends_zone;
      TextView tvShareFriendsZone = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriendsZone == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      return new ActivityShareAppBinding((ConstraintLayout) rootView, btnCancel, clContainer,
          clOperateBoard, imgShareFriendsZone, imgShareQq, imgShareWechat, llTitleBar,
          rootContainer, tvShareFriendsZone, tvShareQq, tvShareWechat);
    }
    // getResourceName turns the numeric id into its resource name so the message can say which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
