/*
 * Typed access to the fragment_menses_habitus_info layout, whose ConstraintLayout root holds an
 * image, a RecyclerView, a LoaderContainerView and four included sub-layouts. bind resolves each
 * child by ID in field order, turning each include into its own binding as soon as it is found. It
 * passes all of them to the private constructor, or throws naming the first missing ID. Once
 * built, the instance only hands out these references and holds no other state.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;

public final class FragmentMensesHabitusInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFooter;

  /**
   * Binding for the included inc_future_content layout; this view is reached through this nested
   * object, like lcEmpty, lcFailed and lcLoading.
   */
  @NonNull
  public final ViewMensesRecordInfoFutureNotComeBinding incFutureContent;

  @NonNull
  public final IncForHabitusDataLoadEmptyBinding lcEmpty;

  /**
   * Typed as the failed-state binding with a button, unlike the lcFailed of the other bindings in
   * this package, so callers reach a different set of child fields here.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedWithButtonBinding lcFailed;

  /**
   * Binding for the included loading-state layout; none of the other bindings here expose one.
   */
  @NonNull
  public final IncForDefaultDataLoadingBinding lcLoading;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final RecyclerView rvHabitus;

  private FragmentMensesHabitusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFooter,
      @NonNull ViewMensesRecordInfoFutureNotComeBinding incFutureContent,
      @NonNull IncForHabitusDataLoadEmptyBinding lcEmpty,
      @NonNull IncForDefaultDataLoadFailedWithButtonBinding lcFailed,
      @NonNull IncForDefaultDataLoadingBinding lcLoading,
      @NonNull LoaderContainerView loaderContainer, @NonNull RecyclerView rvHabitus) {
    this.rootView = rootView;
    this.imgFooter = imgFooter;
    this.incFutureContent = incFutureContent;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.lcLoading = lcLoading;
    this.loaderContainer = loaderContainer;
    this.rvHabitus = rvHabitus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesHabitusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesHabitusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a true attachToParent appends the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menses_habitus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesHabitusInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null ends the block with id left at that view's ID.
    // Four of the seven lookups here also bind a nested layout, so a failure partway through
    // discards the nested bindings already made.
    missingId: {
      id = R.id.img_footer;
      ImageView imgFooter = ViewBindings.findChildViewById(rootView, id);
      if (imgFooter == null) {
        break missingId;
      }

      id = R.id.inc_future_content;
      View incFutureContent = ViewBindings.findChildViewById(rootView, id);
      if (incFutureContent == null) {
        break missingId;
      }
      // Binding the include straight after its lookup means a later failure has already built this
      // object, which is then discarded.
      ViewMensesRecordInfoFutureNotComeBinding bindingForIncFutureContent = ViewMensesRecordInfoFutureNotComeBinding.bind(incFutureContent);

      id = R.id.lc_empty;
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      IncForHabitusDataLoadEmptyBinding bindingForLcEmpty = IncForHabitusDataLoadEmptyBinding.bind(lcEmpty);

      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      // The found view is wrapped in the with-button failed binding, so the layout included as
      // lc_failed must match that binding's layout.
      IncForDefaultDataLoadFailedWithButtonBinding bindingForLcFailed = IncForDefaultDataLoadFailedWithButtonBinding.bind(lcFailed);

      id = R.id.lc_loading;
      View lcLoading = ViewBindings.findChildViewById(rootView, id);
      if (lcLoading == null) {
        break missingId;
      }
      IncForDefaultDataLoadingBinding bindingForLcLoading = IncForDefaultDataLoadingBinding.bind(lcLoading);

      id = R.id.loader_container;
      LoaderContainerView loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.rv_habitus;
      RecyclerView rvHabitus = ViewBindings.findChildViewById(rootView, id);
      if (rvHabitus == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the only failure left is ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentMensesHabitusInfoBinding((ConstraintLayout) rootView, imgFooter,
          bindingForIncFutureContent, bindingForLcEmpty, bindingForLcFailed, bindingForLcLoading,
          loaderContainer, rvHabitus);
    }
    // Converts the numeric ID left in id into its full resource name so the exception names the
    // view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
