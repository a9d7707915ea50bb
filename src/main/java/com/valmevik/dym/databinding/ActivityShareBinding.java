/*
 * Holds typed references to every view of the share screen that has an id, plus the root
 * ConstraintLayout. inflate creates the layout and hands it to bind. bind looks up each required
 * view by id and, if any is absent, throws a NullPointerException naming that id. No data binding
 * is involved: the class only stores views and never updates them.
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

/**
 * Final, and built only through bind, so every instance has all of its views present.
 */
public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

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

  @NonNull
  public final TextView tvShareFriendsZone;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareWechat;

  /**
   * Private: bind is the only path in, and it calls this only after every lookup succeeded.
   */
  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull ConstraintLayout clOperateBoard, @NonNull ImageView imgShareFriendsZone,
      @NonNull ImageView imgShareQq, @NonNull ImageView imgShareWechat,
      @NonNull LinearLayoutCompat llTitleBar, @NonNull TextView tvShareFriendsZone,
      @NonNull TextView tvShareQq, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clOperateBoard = clOperateBoard;
    this.imgShareFriendsZone = imgShareFriendsZone;
    this.imgShareQq = imgShareQq;
    this.imgShareWechat = imgShareWechat;
    this.llTitleBar = llTitleBar;
    this.tvShareFriendsZone = tvShareFriendsZone;
    this.tvShareQq = tvShareQq;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a lookup fails the error names that id.
    int id;
    // Any missing view breaks out of this block to the throw below; finishing the block means
    // every view was found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cl_operate_board;
      ConstraintLayout clOperateBoard = rootView.findViewById(id);
      if (clOperateBoard == null) {
        break missingId;
      }

      id = R.id.img_share_friends_zone;
      ImageView imgShareFriendsZone = rootView.findViewById(id);
      if (imgShareFriendsZone == null) {
        break missingId;
      }

      id = R.id.img_share_qq;
      ImageView imgShareQq = rootView.findViewById(id);
      if (imgShareQq == null) {
        break missingId;
      }

      id = R.id.img_share_wechat;
      ImageView imgShareWechat = rootView.findViewById(id);
      if (imgShareWechat == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayoutCompat llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_share_friends_zone;
      TextView tvShareFriendsZone = rootView.findViewById(id);
      if (tvShareFriendsZone == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = rootView.findViewById(id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = rootView.findViewById(id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityShareBinding((ConstraintLayout) rootView, btnCancel, clOperateBoard,
          imgShareFriendsZone, imgShareQq, imgShareWechat, llTitleBar, tvShareFriendsZone,
          tvShareQq, tvShareWechat);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
