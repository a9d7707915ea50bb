/*
 * Wraps view_menses_record_tab_item: a ConstraintLayout root with a nested ConstraintLayout
 * background, two images and a text view. bind finds cl_tab_bg, img_icon, img_tab_bg and
 * tv_content in order, then builds the holder; inflate only creates the tree for bind. The root
 * and clTabBg share a type but are separate views: the root is cast, while clTabBg is looked up by
 * id.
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

public final class ViewMensesRecordTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is distinct from rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clTabBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgTabBg;

  @NonNull
  public final TextView tvContent;

  private ViewMensesRecordTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTabBg, @NonNull ImageView imgIcon, @NonNull ImageView imgTabBg,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clTabBg = clTabBg;
    this.imgIcon = imgIcon;
    this.imgTabBg = imgTabBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewMensesRecordTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMensesRecordTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menses_record_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was just added to parent, and attaching does not
    // change which children it finds.
    return bind(root);
  }

  @NonNull
  public static ViewMensesRecordTabItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // If cl_tab_bg is missing, id still holds it at the break. The message names cl_tab_bg even
      // when later ids are missing too.
      id = R.id.cl_tab_bg;
      ConstraintLayout clTabBg = ViewBindings.findChildViewById(rootView, id);
      if (clTabBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_tab_bg;
      ImageView imgTabBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTabBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ViewMensesRecordTabItemBinding((ConstraintLayout) rootView, clTabBg, imgIcon,
          imgTabBg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
