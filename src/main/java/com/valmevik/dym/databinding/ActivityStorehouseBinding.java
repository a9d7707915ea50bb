/*
 * Gives typed access to the views of the activity_storehouse layout, whose root is a
 * ConstraintLayout holding ten required child views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up every child by id in a fixed order and either builds the
 * holder or throws. Once built, the holder cannot change: all references are final and point into
 * the tree that was inflated or passed in, so callers reach it through getRoot and the public
 * fields.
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
import androidx.viewpager.widget.ViewPager;

import com.valmevik.dym.R;

public final class ActivityStorehouseBinding implements ViewBinding {
  /**
   * Kept private so the root is reached through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAddStar;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBgHeader;

  @NonNull
  public final ImageView imgBottomAlpha;

  @NonNull
  public final ImageView imgBottomCover;

  /**
   * The three tab entries are plain TextViews, and this class attaches no listeners to them, so
   * callers must set any selection state or click handling themselves.
   */
  @NonNull
  public final TextView tabBento;

  @NonNull
  public final TextView tabFuel;

  @NonNull
  public final TextView tabLuckThing;

  @NonNull
  public final TextView tvStarScore;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private, so instances come from bind, called directly or through inflate, which passes a
   * constructor argument only after finding it in the tree.
   */
  private ActivityStorehouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAddStar, @NonNull ImageView imgBg, @NonNull ImageView imgBgHeader,
      @NonNull ImageView imgBottomAlpha, @NonNull ImageView imgBottomCover, @NonNull TextView tabBento,
      @NonNull TextView tabFuel, @NonNull TextView tabLuckThing, @NonNull TextView tvStarScore,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.imgAddStar = imgAddStar;
    this.imgBg = imgBg;
    this.imgBgHeader = imgBgHeader;
    this.imgBottomAlpha = imgBottomAlpha;
    this.imgBottomCover = imgBottomCover;
    this.tabBento = tabBento;
    this.tabFuel = tabFuel;
    this.tabLuckThing = tabLuckThing;
    this.tvStarScore = tvStarScore;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorehouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ params on the root are not resolved against a
    // container until the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so the view bound below is
    // the layout's own root rather than the parent; passing parent still lets the inflater build
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_storehouse, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorehouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break carries the current id out of this block to the error path, so the exception names
    // the first missing view in lookup order. For example, if img_bg and tab_fuel are both absent,
    // the message names img_bg.
    missingId: {
      id = R.id.img_add_star;
      // findChildViewById searches the children of rootView by id and returns null when nothing
      // matches; a match of another class fails at this assignment with ClassCastException
      // instead.
      ImageView imgAddStar = ViewBindings.findChildViewById(rootView, id);
      if (imgAddStar == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg_header;
      ImageView imgBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgBgHeader == null) {
        break missingId;
      }

      id = R.id.img_bottom_alpha;
      ImageView imgBottomAlpha = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomAlpha == null) {
        break missingId;
      }

      id = R.id.img_bottom_cover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.tab_bento;
      TextView tabBento = ViewBindings.findChildViewById(rootView, id);
      if (tabBento == null) {
        break missingId;
      }

      id = R.id.tab_fuel;
      TextView tabFuel = ViewBindings.findChildViewById(rootView, id);
      if (tabFuel == null) {
        break missingId;
      }

      id = R.id.tab_luck_thing;
      TextView tabLuckThing = ViewBindings.findChildViewById(rootView, id);
      if (tabLuckThing == null) {
        break missingId;
      }

      id = R.id.tv_star_score;
      TextView tvStarScore = ViewBindings.findChildViewById(rootView, id);
      if (tvStarScore == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityStorehouseBinding((ConstraintLayout) rootView, imgAddStar, imgBg,
          imgBgHeader, imgBottomAlpha, imgBottomCover, tabBento, tabFuel, tabLuckThing, tvStarScore,
          vpContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
