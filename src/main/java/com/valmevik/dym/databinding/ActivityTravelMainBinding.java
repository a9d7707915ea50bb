/*
 * Gives typed access to the views of the activity_travel_main layout: twenty-one required child
 * views plus the root ConstraintLayout. inflate inflates the layout and hands the root to bind.
 * bind looks up the children by id in declaration order, stops at the first missing one and throws
 * with its resource name, or otherwise builds the holder, whose references cannot change. The root
 * is reachable twice, through getRoot and through the public rootContainer field, because bind
 * does not look up the container by id and instead stores the root under both.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ActivityTravelMainBinding implements ViewBinding {
  /**
   * Private; callers get the same object through getRoot or rootContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddStar;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBigStar;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final ImageView imgFootStrip;

  @NonNull
  public final ImageView imgMiddleStar1;

  @NonNull
  public final ImageView imgMiddleStar2;

  @NonNull
  public final ImageView imgMiniStar;

  @NonNull
  public final ImageView imgSpaceShip;

  @NonNull
  public final ImageView imgStagingPost;

  @NonNull
  public final ImageView imgStorehouse;

  @NonNull
  public final ImageView imgTree;

  @NonNull
  public final ImageView imgTreeCloud;

  @NonNull
  public final ImageView imgTreeMiniCloud;

  @NonNull
  public final ImageView imgUserExchange;

  @NonNull
  public final ImageView imgUserMedal;

  /**
   * Holds the same object as rootView. bind takes it from the root cast instead of a child lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvStarScore;

  @NonNull
  public final TextView tvStartOff;

  /**
   * Typed as the legacy androidx Space, so bind fails with ClassCastException if the layout puts a
   * view of another class, such as the framework Space, under this id.
   */
  @NonNull
  public final Space vAnchorBottom;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vAnchorStar;

  @NonNull
  public final Space vAnchorTreeCloud;

  /**
   * Private, so instances come from bind, called directly or through inflate, once every argument
   * has been found in the tree.
   */
  private ActivityTravelMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAddStar, @NonNull ImageView imgBg, @NonNull ImageView imgBigStar,
      @NonNull ImageView imgBottomCover, @NonNull ImageView imgFootStrip,
      @NonNull ImageView imgMiddleStar1, @NonNull ImageView imgMiddleStar2,
      @NonNull ImageView imgMiniStar, @NonNull ImageView imgSpaceShip,
      @NonNull ImageView imgStagingPost, @NonNull ImageView imgStorehouse, @NonNull ImageView imgTree,
      @NonNull ImageView imgTreeCloud, @NonNull ImageView imgTreeMiniCloud,
      @NonNull ImageView imgUserExchange, @NonNull ImageView imgUserMedal,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvStarScore,
      @NonNull TextView tvStartOff, @NonNull Space vAnchorBottom, @NonNull View vAnchorStar,
      @NonNull Space vAnchorTreeCloud) {
    this.rootView = rootView;
    this.imgAddStar = imgAddStar;
    this.imgBg = imgBg;
    this.imgBigStar = imgBigStar;
    this.imgBottomCover = imgBottomCover;
    this.imgFootStrip = imgFootStrip;
    this.imgMiddleStar1 = imgMiddleStar1;
    this.imgMiddleStar2 = imgMiddleStar2;
    this.imgMiniStar = imgMiniStar;
    this.imgSpaceShip = imgSpaceShip;
    this.imgStagingPost = imgStagingPost;
    this.imgStorehouse = imgStorehouse;
    this.imgTree = imgTree;
    this.imgTreeCloud = imgTreeCloud;
    this.imgTreeMiniCloud = imgTreeMiniCloud;
    this.imgUserExchange = imgUserExchange;
    this.imgUserMedal = imgUserMedal;
    this.rootContainer = rootContainer;
    this.tvStarScore = tvStarScore;
    this.tvStartOff = tvStartOff;
    this.vAnchorBottom = vAnchorBottom;
    this.vAnchorStar = vAnchorStar;
    this.vAnchorTreeCloud = vAnchorTreeCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ params are not resolved until the caller adds
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so bind receives the layout's own root, not
    // the parent; parent still shapes the generated LayoutParams.
    View root = inflater.inflate(R.layout.activity_travel_main, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the lookup in progress, and a break carries it to the error path. Example:
    // if only v_anchor_star is absent, sixteen image lookups, the root cast and the two text
    // lookups pass, along with v_anchor_bottom, then the break leaves id as R.id.v_anchor_star and
    // the message names it.
    missingId: {
      id = R.id.img_add_star;
      // findChildViewById searches the children of rootView and returns null if no view has the
      // id; a match of the wrong class throws ClassCastException at this assignment rather than
      // reaching the break.
      ImageView imgAddStar = ViewBindings.findChildViewById(rootView, id);
      if (imgAddStar == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_big_star;
      ImageView imgBigStar = ViewBindings.findChildViewById(rootView, id);
      if (imgBigStar == null) {
        break missingId;
      }

      id = R.id.img_bottom_cover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.img_foot_strip;
      ImageView imgFootStrip = ViewBindings.findChildViewById(rootView, id);
      if (imgFootStrip == null) {
        break missingId;
      }

      id = R.id.img_middle_star1;
      ImageView imgMiddleStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddleStar1 == null) {
        break missingId;
      }

      id = R.id.img_middle_star2;
      ImageView imgMiddleStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMiddleStar2 == null) {
        break missingId;
      }

      id = R.id.img_mini_star;
      ImageView imgMiniStar = ViewBindings.findChildViewById(rootView, id);
      if (imgMiniStar == null) {
        break missingId;
      }

      id = R.id.img_space_ship;
      ImageView imgSpaceShip = ViewBindings.findChildViewById(rootView, id);
      if (imgSpaceShip == null) {
        break missingId;
      }

      id = R.id.img_staging_post;
      ImageView imgStagingPost = ViewBindings.findChildViewById(rootView, id);
      if (imgStagingPost == null) {
        break missingId;
      }

      id = R.id.img_storehouse;
      ImageView imgStorehouse = ViewBindings.findChildViewById(rootView, id);
      if (imgStorehouse == null) {
        break missingId;
      }

      id = R.id.img_tree;
      ImageView imgTree = ViewBindings.findChildViewById(rootView, id);
      if (imgTree == null) {
        break missingId;
      }

      id = R.id.img_tree_cloud;
      ImageView imgTreeCloud = ViewBindings.findChildViewById(rootView, id);
      if (imgTreeCloud == null) {
        break missingId;
      }

      id = R.id.img_tree_mini_cloud;
      ImageView imgTreeMiniCloud = ViewBindings.findChildViewById(rootView, id);
      if (imgTreeMiniCloud == null) {
        break missingId;
      }

      id = R.id.img_user_exchange;
      ImageView imgUserExchange = ViewBindings.findChildViewById(rootView, id);
      if (imgUserExchange == null) {
        break missingId;
      }

      id = R.id.img_user_medal;
      ImageView imgUserMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgUserMedal == null) {
        break missingId;
      }

      // The root is not searched for by id, since findChildViewById looks only below rootView.
      // This cast runs after the sixteen image lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only if none of those views is missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_star_score;
      TextView tvStarScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStarScore == null) {
        break missingId;
      }

      id = R.id.tv_start_off;
      TextView tvStartOff = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOff == null) {
        break missingId;
      }

      id = R.id.v_anchor_bottom;
      // A view with this id that is not the legacy Space fails here with ClassCastException, not
      // with the missing-view exception.
      Space vAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorBottom == null) {
        break missingId;
      }

      id = R.id.v_anchor_star;
      // Declared as View, so this check guards only presence, not class.
      View vAnchorStar = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorStar == null) {
        break missingId;
      }

      id = R.id.v_anchor_tree_cloud;
      Space vAnchorTreeCloud = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorTreeCloud == null) {
        break missingId;
      }

      // (ConstraintLayout) rootView and rootContainer are one object passed in two argument
      // positions.
      return new ActivityTravelMainBinding((ConstraintLayout) rootView, imgAddStar, imgBg,
          imgBigStar, imgBottomCover, imgFootStrip, imgMiddleStar1, imgMiddleStar2, imgMiniStar,
          imgSpaceShip, imgStagingPost, imgStorehouse, imgTree, imgTreeCloud, imgTreeMiniCloud,
          imgUserExchange, imgUserMedal, rootContainer, tvStarScore, tvStartOff, vAnchorBottom,
          vAnchorStar, vAnchorTreeCloud);
    }
    // getResourceName turns the id left by the break into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
