/*
 * Typed access to the fragment_menses_basic_record_info layout: a ConstraintLayout root whose
 * descendants include a ComposeView, an ImageView and a NestedScrollView. bind looks up these
 * three views in turn and either builds the immutable instance or throws with the name of the
 * first one missing. The inflate overloads only create the view tree and delegate to bind.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class FragmentMensesBasicRecordInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView hosting Compose content inside this view-based layout; the binding only exposes
   * it and sets no content.
   */
  @NonNull
  public final ComposeView cvContent;

  @NonNull
  public final ImageView imgFooter;

  @NonNull
  public final NestedScrollView nsvContainer;

  private FragmentMensesBasicRecordInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvContent, @NonNull ImageView imgFooter,
      @NonNull NestedScrollView nsvContainer) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.imgFooter = imgFooter;
    this.nsvContainer = nsvContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesBasicRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesBasicRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; when attachToParent is true the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_menses_basic_record_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesBasicRecordInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; any break leaves it pointing at the first view not found.
    missingId: {
      id = R.id.cv_content;
      ComposeView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.img_footer;
      ImageView imgFooter = ViewBindings.findChildViewById(rootView, id);
      if (imgFooter == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentMensesBasicRecordInfoBinding((ConstraintLayout) rootView, cvContent,
          imgFooter, nsvContainer);
    }
    // getResourceName yields the full resource name for the message, such as one ending in
    // id/nsv_container when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
