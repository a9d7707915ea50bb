/*
 * Holds typed references to the views of the share-protect-mode-code layout, which has a copy item
 * alongside two other share items. The views come from inflating that layout or from binding an
 * existing root. bind checks each required child by id in order and throws a NullPointerException
 * naming the first missing one; otherwise all references go to the private constructor. The root
 * is cast to ConstraintLayout and used as both rootView and rootContainer.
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

public final class ActivityShareProtectModeCodeBinding implements ViewBinding {

  /**
   * Only reachable from outside through getRoot.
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
  public final ImageView imgShareCopy;

  @NonNull
  public final ImageView imgShareQq;

  @NonNull
  public final ImageView imgShareWechat;

  @NonNull
  public final LinearLayoutCompat llTitleBar;

  /**
   * The same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvShareCopy;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareWechat;

  private ActivityShareProtectModeCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clOperateBoard, @NonNull ImageView imgShareCopy,
      @NonNull ImageView imgShareQq, @NonNull ImageView imgShareWechat,
      @NonNull LinearLayoutCompat llTitleBar, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvShareCopy, @NonNull TextView tvShareQq, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clContainer = clContainer;
    this.clOperateBoard = clOperateBoard;
    this.imgShareCopy = imgShareCopy;
    this.imgShareQq = imgShareQq;
    this.imgShareWechat = imgShareWechat;
    this.llTitleBar = llTitleBar;
    this.rootContainer = rootContainer;
    this.tvShareCopy = tvShareCopy;
    this.tvShareQq = tvShareQq;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareProtectModeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareProtectModeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root, not the parent; the parent
    // only lends layout parameters. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_share_protect_mode_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareProtectModeCodeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error after the block can report the id that was not
    // found.
    int id;
    // A failed lookup breaks out of this block, which bypasses the return and reaches the throw.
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

      id = R.id.img_share_copy;
      ImageView imgShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgShareCopy == null) {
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

      // Not found by id: the root itself is cast, which fails with a ClassCastException if the
      // layout root is another type.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_share_copy;
      TextView tvShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCopy == null) {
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

      // Reached only when all ten lookups above returned non-null views.
      return new ActivityShareProtectModeCodeBinding((ConstraintLayout) rootView, btnCancel,
          clContainer, clOperateBoard, imgShareCopy, imgShareQq, imgShareWechat, llTitleBar,
          rootContainer, tvShareCopy, tvShareQq, tvShareWechat);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
