/*
 * Wraps the view_menses_record_info_no_content layout: a ConstraintLayout holding a
 * RoundBorderMaterialButton, a tip image, a tip text and a divider. inflate builds the tree and
 * hands the root to bind. bind looks up btn_do_sth, img_no_content_tip, tv_no_content_tip and
 * v_record_divider in that order, and stores them with the root. Any id absent from the tree stops
 * the lookup at that id and throws.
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
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class ViewMensesRecordInfoNoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnDoSth;

  @NonNull
  public final ImageView imgNoContentTip;

  @NonNull
  public final TextView tvNoContentTip;

  /**
   * Because this is typed as plain View, any view class in the layout satisfies this id.
   */
  @NonNull
  public final View vRecordDivider;

  private ViewMensesRecordInfoNoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnDoSth, @NonNull ImageView imgNoContentTip,
      @NonNull TextView tvNoContentTip, @NonNull View vRecordDivider) {
    this.rootView = rootView;
    this.btnDoSth = btnDoSth;
    this.imgNoContentTip = imgNoContentTip;
    this.tvNoContentTip = tvNoContentTip;
    this.vRecordDivider = vRecordDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMensesRecordInfoNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMensesRecordInfoNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_menses_record_info_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMensesRecordInfoNoContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.btn_do_sth;
      // findChildViewById is generic, and its result is cast to the declared type on assignment. A
      // view with this id but another class therefore fails with ClassCastException, not with the
      // missing-view error.
      RoundBorderMaterialButton btnDoSth = ViewBindings.findChildViewById(rootView, id);
      if (btnDoSth == null) {
        break missingId;
      }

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

      id = R.id.v_record_divider;
      View vRecordDivider = ViewBindings.findChildViewById(rootView, id);
      if (vRecordDivider == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields.
      return new ViewMensesRecordInfoNoContentBinding((ConstraintLayout) rootView, btnDoSth,
          imgNoContentTip, tvNoContentTip, vRecordDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
