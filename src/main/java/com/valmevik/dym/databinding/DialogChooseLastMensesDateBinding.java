/*
 * Maps the dialog_choose_last_menses_date layout onto typed fields. These are a ViewPager2 date
 * chooser, a week header row, two month-navigation texts, a date text, a divider, two images and
 * the title. The inflate overloads build the tree from that layout and route through bind, which
 * checks eleven children in declaration order and only then constructs the holder.
 * clContentContainer here is a LinearLayoutCompat found by ID among the root's children, so it is
 * a separate view from getRoot().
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
import com.valmevik.dym.core.widget.StrokeDividerView;

public final class DialogChooseLastMensesDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat clContentContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final LinearLayoutCompat llWeekHeader;

  @NonNull
  public final StrokeDividerView sdvLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvGoLastMonth;

  @NonNull
  public final TextView tvGoNextMonth;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpDateChooser;

  private DialogChooseLastMensesDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clContentContainer, @NonNull ImageView imgClose,
      @NonNull ImageView imgSure, @NonNull LinearLayoutCompat llWeekHeader,
      @NonNull StrokeDividerView sdvLine, @NonNull TextView tvDate, @NonNull TextView tvForgot,
      @NonNull TextView tvGoLastMonth, @NonNull TextView tvGoNextMonth, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpDateChooser) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.llWeekHeader = llWeekHeader;
    this.sdvLine = sdvLine;
    this.tvDate = tvDate;
    this.tvForgot = tvForgot;
    this.tvGoLastMonth = tvGoLastMonth;
    this.tvGoNextMonth = tvGoNextMonth;
    this.tvTitle = tvTitle;
    this.vpDateChooser = vpDateChooser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLastMensesDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLastMensesDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, using only the parent's layout params.
    // addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_last_menses_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseLastMensesDateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown and stop at the first null, and id is updated before each
    // search. So when only vp_date_chooser is missing, the ten earlier views are found and the
    // exception names vp_date_chooser.
    missingId: {
      id = R.id.cl_content_container;
      // The declared type drives the cast inside findChildViewById. A view with this ID that is
      // not a LinearLayoutCompat raises ClassCastException here instead of the missing-view error.
      LinearLayoutCompat clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_sure;
      ImageView imgSure = ViewBindings.findChildViewById(rootView, id);
      if (imgSure == null) {
        break missingId;
      }

      id = R.id.ll_week_header;
      LinearLayoutCompat llWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (llWeekHeader == null) {
        break missingId;
      }

      id = R.id.sdv_line;
      StrokeDividerView sdvLine = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_go_last_month;
      TextView tvGoLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLastMonth == null) {
        break missingId;
      }

      id = R.id.tv_go_next_month;
      TextView tvGoNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvGoNextMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_date_chooser;
      ViewPager2 vpDateChooser = ViewBindings.findChildViewById(rootView, id);
      if (vpDateChooser == null) {
        break missingId;
      }

      // All eleven lookups have passed here. The root cast is the last check and fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogChooseLastMensesDateBinding((ConstraintLayout) rootView, clContentContainer,
          imgClose, imgSure, llWeekHeader, sdvLine, tvDate, tvForgot, tvGoLastMonth, tvGoNextMonth,
          tvTitle, vpDateChooser);
    }
    // Reached only through a break, so id holds the unresolved view's ID, and the
    // NullPointerException message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
