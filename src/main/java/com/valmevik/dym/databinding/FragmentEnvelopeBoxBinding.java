/*
 * Binds the envelope box fragment layout: a message list inside a pull-to-refresh layout, a loader
 * container, and two included layouts for the empty and load-failed states. Each included layout
 * is wrapped in its own binding class. bind resolves views in a fixed order and, for each include,
 * builds the nested binding from the include's root as soon as it is found. A binding is returned
 * only if all five ids resolve; otherwise an exception names the first missing one.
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

public final class FragmentEnvelopeBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include with id lc_empty; its own views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final IncForEnvelopeBoxEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvMessage;

  private FragmentEnvelopeBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncForEnvelopeBoxEmptyBinding lcEmpty,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
      @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnvelopeBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvelopeBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_envelope_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvelopeBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lc_empty;
      // Looked up as a plain View because only its id is checked here; typed access comes from the
      // nested bind on the next line.
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      // The nested binding is built before the later ids are searched, so it runs even if, say,
      // rv_message turns out to be missing and this method then throws.
      IncForEnvelopeBoxEmptyBinding binding_lcEmpty = IncForEnvelopeBoxEmptyBinding.bind(lcEmpty);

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

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      return new FragmentEnvelopeBoxBinding((ConstraintLayout) rootView, binding_lcEmpty,
          binding_lcFailed, loaderContainer, refresher, rvMessage);
    }
    // id still holds the last value set before the break, which is the id of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
