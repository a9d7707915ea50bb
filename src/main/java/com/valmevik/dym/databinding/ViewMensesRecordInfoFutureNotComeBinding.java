/*
 * Wraps the view_menses_record_info_future_not_come layout: a ConstraintLayout with one image and
 * one text view. inflate produces the tree, and bind finds img_no_content_tip, then
 * tv_no_content_tip, under the root. The private constructor keeps both views, with the root, in
 * final fields for direct use.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ViewMensesRecordInfoFutureNotComeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoContentTip;

  @NonNull
  public final TextView tvNoContentTip;

  private ViewMensesRecordInfoFutureNotComeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNoContentTip, @NonNull TextView tvNoContentTip) {
    this.rootView = rootView;
    this.imgNoContentTip = imgNoContentTip;
    this.tvNoContentTip = tvNoContentTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMensesRecordInfoFutureNotComeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached. To show the view, getRoot must be
    // added to a container separately.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMensesRecordInfoFutureNotComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menses_record_info_future_not_come, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also public, so a tree inflated some other way can be wrapped the same way, as long
    // as it carries both ids.
    return bind(root);
  }

  @NonNull
  public static ViewMensesRecordInfoFutureNotComeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.img_no_content_tip;
      ImageView imgNoContentTip = ViewBindings.findChildViewById(rootView, id);
      if (imgNoContentTip == null) {
        break missingId;
      }

      id = R.id.tv_no_content_tip;
      TextView tvNoContentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContentTip == null) {
        break missingId;
      }

      return new ViewMensesRecordInfoFutureNotComeBinding((ConstraintLayout) rootView,
          imgNoContentTip, tvNoContentTip);
    }
    // This is reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. A layout mismatch fails at
    // bind time, not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
