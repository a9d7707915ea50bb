/*
 * Holds typed references to a layout with a loader container, a pull-to-refresh layout, a
 * RecyclerView and two included layouts, each of which is wrapped in its own binding. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTravelStagingPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncForTravelStorehouseDataLoadEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvGoods;

  private FragmentTravelStagingPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncForTravelStorehouseDataLoadEmptyBinding lcEmpty,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
      @NonNull RecyclerView rvGoods) {
    this.rootView = rootView;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.rvGoods = rvGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelStagingPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelStagingPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only when attachToParent is true. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_travel_staging_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelStagingPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // On a failed lookup the code leaves this block with id set to the missing view, and a full
    // success returns from inside it.
    missingId: {
      id = R.id.lc_empty;
      // An included layout is found as a plain View by its include id.
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      // The included binding's own bind runs at once, so a fault inside the included layout
      // surfaces before the later lookups run.
      IncForTravelStorehouseDataLoadEmptyBinding binding_lcEmpty = IncForTravelStorehouseDataLoadEmptyBinding.bind(lcEmpty);

      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      IncForDefaultDataLoadFailedBinding binding_lcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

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

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type throws a
      // ClassCastException.
      return new FragmentTravelStagingPostBinding((ConstraintLayout) rootView, binding_lcEmpty,
          binding_lcFailed, loaderContainer, refresher, rvGoods);
    }
    // The numeric id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
