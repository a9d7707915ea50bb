/*
 * Gives typed access to the fragment_habitus layout, a ConstraintLayout root whose descendants
 * include a RecyclerView, a SmartRefreshLayout, a LoaderContainerView and two included
 * sub-layouts. Either inflate overload creates the tree and calls bind. bind looks each view up by
 * ID in field order and wraps the two includes in their own bindings. It then builds the immutable
 * instance, or throws naming the first ID it could not find.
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

public final class FragmentHabitusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included lc_empty layout; its children are reached through this object, not
   * through rootView.
   */
  @NonNull
  public final IncForHabitusDataLoadEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvHabitus;

  private FragmentHabitusBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncForHabitusDataLoadEmptyBinding lcEmpty,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, with parent passed only so the root gets suitable layout
    // parameters; the attach step below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_habitus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitusBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and stop at the first null. For example, if lc_empty is present but
    // lc_failed is absent, id is left at R.id.lc_failed and only that name reaches the exception.
    missingId: {
      id = R.id.lc_empty;
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so the included layout is checked
      // before any later lookup in this method.
      IncForHabitusDataLoadEmptyBinding bindingForLcEmpty = IncForHabitusDataLoadEmptyBinding.bind(lcEmpty);

      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      IncForDefaultDataLoadFailedBinding bindingForLcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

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

      // The root is cast to ConstraintLayout only after all lookups succeed; a root of another
      // type throws ClassCastException here.
      return new FragmentHabitusBinding((ConstraintLayout) rootView, bindingForLcEmpty,
          bindingForLcFailed, loaderContainer, refresher, rvHabitus);
    }
    // Resolves the stored ID to its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
