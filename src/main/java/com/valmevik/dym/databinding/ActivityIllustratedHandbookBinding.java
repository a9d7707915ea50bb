/*
 * Binds the views of the illustrated handbook layout to typed fields, so callers reach them
 * without their own id lookups. A caller either inflates the layout through an inflate overload,
 * which ends in bind, or passes an already inflated root straight to bind. bind looks up thirteen
 * required child views by id and builds the binding only when every one is found. Otherwise it
 * throws, naming the first id it could not find. The root must be a ConstraintLayout, which
 * getRoot returns.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.scrollerview.HorizontalScrollerView;

public final class ActivityIllustratedHandbookBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. After construction succeeds
   * it holds the child that bind found for its id, never null.
   */
  @NonNull
  public final FrameLayout flPreviewContainer;

  @NonNull
  public final ImageView imgChangeOrientation;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgSavePic;

  @NonNull
  public final ImageView imgShowStory;

  @NonNull
  public final ImageView imgThumb;

  @NonNull
  public final LinearLayoutCompat llBottomBoard;

  @NonNull
  public final LinearLayoutCompat llPreviewThumb;

  @NonNull
  public final HorizontalScrollerView scroller;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vPreviewer;

  @NonNull
  public final View vPreviewerLeft;

  @NonNull
  public final View vPreviewerRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityIllustratedHandbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPreviewContainer, @NonNull ImageView imgChangeOrientation,
      @NonNull ImageView imgContent, @NonNull ImageView imgSavePic,
      @NonNull ImageView imgShowStory, @NonNull ImageView imgThumb,
      @NonNull LinearLayoutCompat llBottomBoard, @NonNull LinearLayoutCompat llPreviewThumb,
      @NonNull HorizontalScrollerView scroller, @NonNull Toolbar toolbar, @NonNull View vPreviewer,
      @NonNull View vPreviewerLeft, @NonNull View vPreviewerRight) {
    this.rootView = rootView;
    this.flPreviewContainer = flPreviewContainer;
    this.imgChangeOrientation = imgChangeOrientation;
    this.imgContent = imgContent;
    this.imgSavePic = imgSavePic;
    this.imgShowStory = imgShowStory;
    this.imgThumb = imgThumb;
    this.llBottomBoard = llBottomBoard;
    this.llPreviewThumb = llPreviewThumb;
    this.scroller = scroller;
    this.toolbar = toolbar;
    this.vPreviewer = vPreviewer;
    this.vPreviewerLeft = vPreviewerLeft;
    this.vPreviewerRight = vPreviewerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIllustratedHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach always false lets the inflater build layout params from parent
    // while still returning the layout's own root, which bind needs. With attach true the inflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_illustrated_handbook, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIllustratedHandbookBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and breaks out of the labeled block, id
    // still holds the id that was not found.
    int id;
    // Every failed lookup breaks to the code after this block, and the return inside runs only
    // when all thirteen views are found. Lookups follow field order, so the error names the first
    // missing view in that order. For example, if both img_thumb and toolbar were absent,
    // img_thumb is reported.
    missingId: {
      id = R.id.fl_preview_container;
      FrameLayout flPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewContainer == null) {
        break missingId;
      }

      id = R.id.img_change_orientation;
      ImageView imgChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeOrientation == null) {
        break missingId;
      }

      id = R.id.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_save_pic;
      ImageView imgSavePic = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePic == null) {
        break missingId;
      }

      id = R.id.img_show_story;
      ImageView imgShowStory = ViewBindings.findChildViewById(rootView, id);
      if (imgShowStory == null) {
        break missingId;
      }

      id = R.id.img_thumb;
      ImageView imgThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgThumb == null) {
        break missingId;
      }

      id = R.id.ll_bottom_board;
      LinearLayoutCompat llBottomBoard = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBoard == null) {
        break missingId;
      }

      id = R.id.ll_preview_thumb;
      LinearLayoutCompat llPreviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewThumb == null) {
        break missingId;
      }

      id = R.id.scroller;
      HorizontalScrollerView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_previewer;
      View vPreviewer = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewer == null) {
        break missingId;
      }

      id = R.id.v_previewer_left;
      View vPreviewerLeft = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewerLeft == null) {
        break missingId;
      }

      id = R.id.v_previewer_right;
      View vPreviewerRight = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewerRight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, even when every child was found.
      return new ActivityIllustratedHandbookBinding((ConstraintLayout) rootView,
          flPreviewContainer, imgChangeOrientation, imgContent, imgSavePic, imgShowStory, imgThumb,
          llBottomBoard, llPreviewThumb, scroller, toolbar, vPreviewer, vPreviewerLeft,
          vPreviewerRight);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
