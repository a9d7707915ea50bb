/*
 * Binds the layout for adding habitus entries from recommendations: a FrameLayout root holding a
 * recycler list under a refresh layout, a loader container, and included empty and load-failed
 * layouts. The included layouts are wrapped in nested bindings created during bind, right after
 * each include root is located. Lookups stop at the first id that cannot be found and report it by
 * resource name. When all five are present, the binding is constructed with them.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHabitusAddByRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncForDefaultDataLoadEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvHabitus;

  private FragmentHabitusAddByRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull IncForDefaultDataLoadEmptyBinding lcEmpty,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
      @NonNull RecyclerView rvHabitus) {
    this.rootView = rootView;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.rvHabitus = rvHabitus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitusAddByRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitusAddByRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here; attaching is done below, so the root is
    // added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_habitus_add_by_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitusAddByRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Search order is lc_empty, lc_failed, loader_container, refresher, rv_habitus; e.g. if
    // refresher is absent, the two nested bindings already exist and rv_habitus is not searched.
    missingId: {
      id = R.id.lc_empty;
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      IncForDefaultDataLoadEmptyBinding binding_lcEmpty = IncForDefaultDataLoadEmptyBinding.bind(lcEmpty);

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

      id = R.id.rv_habitus;
      RecyclerView rvHabitus = ViewBindings.findChildViewById(rootView, id);
      if (rvHabitus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view tree with another root type throws
      // ClassCastException.
      return new FragmentHabitusAddByRecommendBinding((FrameLayout) rootView, binding_lcEmpty,
          binding_lcFailed, loaderContainer, refresher, rvHabitus);
    }
    // Converts the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
