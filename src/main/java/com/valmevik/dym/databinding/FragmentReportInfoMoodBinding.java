/*
 * Typed access to the fragment_report_info_mood layout: a ConstraintLayout root whose descendants
 * include a RecyclerView, a SmartRefreshLayout, a LoaderContainerView and included empty and
 * failed sub-layouts. bind resolves them by ID in field order and wraps each include in its own
 * binding. It then builds the immutable instance, or throws an exception naming the first ID it
 * could not find. The inflate overloads only create the tree and delegate to bind.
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

public final class FragmentReportInfoMoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the default empty-state binding, where FragmentHabitusBinding and
   * FragmentMensesHabitusInfoBinding use IncForHabitusDataLoadEmptyBinding, so the fields
   * reachable through lcEmpty differ.
   */
  @NonNull
  public final IncForDefaultDataLoadEmptyBinding lcEmpty;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RecyclerView rvReport;

  private FragmentReportInfoMoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncForDefaultDataLoadEmptyBinding lcEmpty,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
      @NonNull RecyclerView rvReport) {
    this.rootView = rootView;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.rvReport = rvReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportInfoMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportInfoMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens below only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_report_info_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportInfoMoodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id at the ID that failed, so only one missing view
    // is ever reported per call.
    missingId: {
      id = R.id.lc_empty;
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      // The included layout is bound immediately, so it is checked before lc_failed and the later
      // views are looked up.
      IncForDefaultDataLoadEmptyBinding bindingForLcEmpty = IncForDefaultDataLoadEmptyBinding.bind(lcEmpty);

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

      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      // All five lookups succeeded; the ConstraintLayout cast is the last check and throws
      // ClassCastException on another root type.
      return new FragmentReportInfoMoodBinding((ConstraintLayout) rootView, bindingForLcEmpty,
          bindingForLcFailed, loaderContainer, refresher, rvReport);
    }
    // getResourceName gives the package-qualified name of the missing ID, for example one ending
    // in id/rv_report, and the exception carries it in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
