/*
 * Binds the activity_habitus layout to typed references for its toolbar, an
 * UnderlineEffectTextView title, a ViewPager and five image views. The inflate overloads inflate
 * the layout and call bind, which resolves each child by ID in declaration order. bind either
 * builds the binding through the private constructor or, at the first absent ID, throws a
 * NullPointerException naming it. Fields are public final and set once, so the binding is a fixed
 * snapshot of the views found at bind time and holds no other state.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

public final class ActivityHabitusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final ImageView imgCreate;

  @NonNull
  public final ImageView imgManage;

  @NonNull
  public final ImageView imgNavNext;

  @NonNull
  public final ImageView imgNavPre;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnderlineEffectTextView tvTitle;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private; bind is its only caller and invokes it only once all eight lookups are non-null, so
   * no field is ever null.
   */
  private ActivityHabitusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBottomCover, @NonNull ImageView imgCreate,
      @NonNull ImageView imgManage, @NonNull ImageView imgNavNext, @NonNull ImageView imgNavPre,
      @NonNull Toolbar toolbar, @NonNull UnderlineEffectTextView tvTitle,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.imgBottomCover = imgBottomCover;
    this.imgCreate = imgCreate;
    this.imgManage = imgManage;
    this.imgNavNext = imgNavNext;
    this.imgNavPre = imgNavPre;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent to build layout params from
    // and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, comes back from inflate; attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_habitus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitusBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's ID.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing ID available after a break; with
      // img_create and vp_container both missing, the message names img_create because it is
      // checked first.
      id = R.id.img_bottom_cover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.img_create;
      ImageView imgCreate = ViewBindings.findChildViewById(rootView, id);
      if (imgCreate == null) {
        break missingId;
      }

      id = R.id.img_manage;
      ImageView imgManage = ViewBindings.findChildViewById(rootView, id);
      if (imgManage == null) {
        break missingId;
      }

      id = R.id.img_nav_next;
      ImageView imgNavNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNavNext == null) {
        break missingId;
      }

      id = R.id.img_nav_pre;
      ImageView imgNavPre = ViewBindings.findChildViewById(rootView, id);
      if (imgNavPre == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_container;
      // A view under vp_container that is not a ViewPager fails the generic cast here with
      // ClassCastException rather than breaking out.
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children are found, so a wrong
      // root type surfaces as ClassCastException only for an otherwise complete tree.
      return new ActivityHabitusBinding((ConstraintLayout) rootView, imgBottomCover, imgCreate,
          imgManage, imgNavNext, imgNavPre, toolbar, tvTitle, vpContainer);
    }
    // The resource name has the form package:type/entry, e.g. "com.valmevik.dym:id/vp_container".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with unset fields; the exception type is
    // NullPointerException even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
