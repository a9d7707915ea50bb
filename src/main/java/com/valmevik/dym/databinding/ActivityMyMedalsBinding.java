/*
 * Gives typed access to the views of the activity_my_medals layout through plain view binding.
 * Callers get an instance from inflate, which inflates the layout and passes the result to bind,
 * or call bind on a root they inflated themselves. bind resolves ten required children in a fixed
 * order and wraps the three included layouts (empty, failed and loading) in their own binding
 * classes. If any view is missing, it throws with that view's resource name, and no instance is
 * built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Registers no listeners and has no teardown step; its references stay fixed for the life of the
 * instance.
 */
public final class ActivityMyMedalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gvMedals;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final ImageView imgBottomCover1;

  /**
   * Three included layouts are held as bindings: lcEmpty uses IncForHabitusDataLoadEmptyBinding,
   * while lcFailed and lcLoading use the default failed and loading bindings.
   */
  @NonNull
  public final IncForHabitusDataLoadEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final IncForDefaultDataLoadingBinding lcLoading;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityMyMedalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gvMedals, @NonNull ImageView imgBottomCover,
      @NonNull ImageView imgBottomCover1, @NonNull IncForHabitusDataLoadEmptyBinding lcEmpty,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull IncForDefaultDataLoadingBinding lcLoading,
      @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvMedals = gvMedals;
    this.imgBottomCover = imgBottomCover;
    this.imgBottomCover1 = imgBottomCover1;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.lcLoading = lcLoading;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMedalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMedalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root and not parent. A non-null
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_my_medals, parent, false);
    if (attachToParent) {
      // Attaches by hand. With attachToParent true, a null parent throws NullPointerException
      // here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMedalsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block is a single exit for failures, and id still holds the id that was not
    // found. Example: if only img_bottom_cover is missing, gv_medals passes, id becomes
    // img_bottom_cover, and the break skips every later lookup.
    missingId: {
      id = R.id.gv_medals;
      RecyclerView gvMedals = ViewBindings.findChildViewById(rootView, id);
      if (gvMedals == null) {
        break missingId;
      }

      id = R.id.img_bottom_cover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.img_bottom_cover1;
      ImageView imgBottomCover1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover1 == null) {
        break missingId;
      }

      id = R.id.lc_empty;
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      // Only the included root is checked here; the views inside it are looked up by
      // IncForHabitusDataLoadEmptyBinding.bind.
      IncForHabitusDataLoadEmptyBinding binding_lcEmpty = IncForHabitusDataLoadEmptyBinding.bind(lcEmpty);

      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      IncForDefaultDataLoadFailedBinding binding_lcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

      id = R.id.lc_loading;
      View lcLoading = ViewBindings.findChildViewById(rootView, id);
      if (lcLoading == null) {
        break missingId;
      }
      // lc_loading is required as well; a layout without it fails at the lookup above, with
      // lc_loading in the message.
      IncForDefaultDataLoadingBinding binding_lcLoading = IncForDefaultDataLoadingBinding.bind(lcLoading);

      id = R.id.loader_container;
      LoaderContainerView loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.refresher;
      SmartRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes that is the layout's top element; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityMyMedalsBinding((ConstraintLayout) rootView, gvMedals, imgBottomCover,
          imgBottomCover1, binding_lcEmpty, binding_lcFailed, binding_lcLoading, loaderContainer,
          refresher, toolbar, tvTitle);
    }
    // Runs only after a break, never after the return above, and uses the id value the failing
    // lookup set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
