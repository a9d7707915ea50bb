/*
 * Binds the report status layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which finds eight required children by id in a fixed order and gives them to the
 * private constructor. The three status item views, the linear container, the scroll view, the
 * loader container and the refresh layout are stored as found, while the included failure layout
 * is wrapped in its own binding. No view model or stale-state bits are kept, and every field is
 * final. If any child is missing, no binding is built and the exception names the first missing
 * id.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.project.ReportInfoStatusItemView;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentReportInfoStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReportInfoStatusItemView irisvBody;

  @NonNull
  public final ReportInfoStatusItemView irisvLife;

  @NonNull
  public final ReportInfoStatusItemView irisvMensesStatus;

  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final ScrollView svContainer;

  private FragmentReportInfoStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReportInfoStatusItemView irisvBody, @NonNull ReportInfoStatusItemView irisvLife,
      @NonNull ReportInfoStatusItemView irisvMensesStatus,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LinearLayoutCompat llContainer, @NonNull LoaderContainerView loaderContainer,
      @NonNull SmartRefreshLayout refresher, @NonNull ScrollView svContainer) {
    this.rootView = rootView;
    this.irisvBody = irisvBody;
    this.irisvLife = irisvLife;
    this.irisvMensesStatus = irisvMensesStatus;
    this.lcFailed = lcFailed;
    this.llContainer = llContainer;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.svContainer = svContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportInfoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportInfoStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout parameters;
    // with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_report_info_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportInfoStatusBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.irisv_body;
      // The search covers the views under rootView but not rootView itself; a null result ends the
      // block.
      ReportInfoStatusItemView irisvBody = ViewBindings.findChildViewById(rootView, id);
      if (irisvBody == null) {
        break missingId;
      }

      id = R.id.irisv_life;
      ReportInfoStatusItemView irisvLife = ViewBindings.findChildViewById(rootView, id);
      if (irisvLife == null) {
        break missingId;
      }

      id = R.id.irisv_menses_status;
      ReportInfoStatusItemView irisvMensesStatus = ViewBindings.findChildViewById(rootView, id);
      if (irisvMensesStatus == null) {
        break missingId;
      }

      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      // The included layout's root is wrapped so its inner views are reached through this binding
      // rather than looked up here.
      IncForDefaultDataLoadFailedBinding binding_lcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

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

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type fails here with a
      // ClassCastException.
      return new FragmentReportInfoStatusBinding((ConstraintLayout) rootView, irisvBody, irisvLife,
          irisvMensesStatus, binding_lcFailed, llContainer, loaderContainer, refresher, svContainer);
    }
    // Example: if irisv_body and irisv_life are found but irisv_menses_status is not, id stays at
    // R.id.irisv_menses_status, that name goes into the message, and the five later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
