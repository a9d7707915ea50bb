/*
 * Binds the item_for_report_info_status layout under a ConstraintLayout root. Its seven required
 * children are two ImageViews, a LinearLayoutCompat, a plain View, an UnderlineEffectTextView, a
 * TextView and a ViewPager2. inflate creates the tree and bind resolves each child once into a
 * public final field, so adapters and screens reach the pager and header views directly. bind also
 * accepts a root inflated elsewhere, as long as every id is present.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

public final class ItemForReportInfoStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final LinearLayoutCompat llcTimeHeader;

  @NonNull
  public final View sdvLine;

  @NonNull
  public final UnderlineEffectTextView tvItemTitle;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final ViewPager2 vpData;

  private ItemForReportInfoStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNext, @NonNull ImageView imgPre,
      @NonNull LinearLayoutCompat llcTimeHeader, @NonNull View sdvLine,
      @NonNull UnderlineEffectTextView tvItemTitle, @NonNull TextView tvTimePeriod,
      @NonNull ViewPager2 vpData) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.llcTimeHeader = llcTimeHeader;
    this.sdvLine = sdvLine;
    this.tvItemTitle = tvItemTitle;
    this.tvTimePeriod = tvTimePeriod;
    this.vpData = vpData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForReportInfoStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForReportInfoStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with attach false so bind receives the layout root. With attach true, inflate would
    // return parent instead. The manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_for_report_info_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForReportInfoStatusBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, which lets the shared throw after the block name the
    // missing view.
    int id;
    // Order of lookups: img_next, img_pre, llc_time_header, sdv_line, tv_item_title,
    // tv_time_period, vp_data. If sdv_line is missing, for example, three lookups succeed, id is
    // left as R.id.sdv_line, and the exception message ends with that name.
    missingId: {
      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.llc_time_header;
      LinearLayoutCompat llcTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (llcTimeHeader == null) {
        break missingId;
      }

      id = R.id.sdv_line;
      View sdvLine = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      // The lookup is typed by the variable, so a plain TextView under tv_item_title passes the
      // null check but throws ClassCastException here.
      UnderlineEffectTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_period;
      TextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePeriod == null) {
        break missingId;
      }

      id = R.id.vp_data;
      // vpData must be a ViewPager2. A RecyclerView or other view under vp_data fails this
      // assignment with ClassCastException.
      ViewPager2 vpData = ViewBindings.findChildViewById(rootView, id);
      if (vpData == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. Argument order must match the constructor's,
      // and the cast requires a ConstraintLayout root.
      return new ItemForReportInfoStatusBinding((ConstraintLayout) rootView, imgNext, imgPre,
          llcTimeHeader, sdvLine, tvItemTitle, tvTimePeriod, vpData);
    }
    // A break from any lookup lands here with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
