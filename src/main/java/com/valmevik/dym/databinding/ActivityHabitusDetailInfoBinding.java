/*
 * Gives typed access to the views of the activity_habitus_detail_info layout, so callers do not
 * look them up by id. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each required child by id in a fixed order, wraps the two included layouts in their own
 * binding classes, and hands everything to the private constructor. The first id that is not found
 * stops the lookups, and bind throws a NullPointerException naming that id, so an instance exists
 * only when every view was found.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.StrokeDividerView;
import com.valmevik.dym.core.widget.refresher.HorizontalRefreshView;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once by the constructor, so the view references held here never
 * change.
 */
public final class ActivityHabitusDetailInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed from View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCalendarContainer;

  @NonNull
  public final ConstraintLayout clHabitusContainer;

  @NonNull
  public final FrameLayout flHolder;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgNavNext;

  @NonNull
  public final ImageView imgNavPre;

  /**
   * This is a nested binding rather than a view, made by ItemForHabitusManageBinding.bind on the
   * root of the included layout.
   */
  @NonNull
  public final ItemForHabitusManageBinding incHabitusInfo;

  @NonNull
  public final TextView lbCompletePercent;

  @NonNull
  public final TextView lbSignDayCount;

  /**
   * Nested binding for the included load-failed layout; the include's root view is held only
   * inside this binding.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LinearLayoutCompat llCalendarHeader;

  @NonNull
  public final LinearLayoutCompat llWeekHeader;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final StrokeDividerView sdvLine;

  @NonNull
  public final HorizontalRefreshView srhRefresher;

  @NonNull
  public final ScrollView svHabitus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnderlineEffectTextView tvCalendarMonth;

  @NonNull
  public final TextView tvCompletePercent;

  @NonNull
  public final TextView tvSignDayCount;

  @NonNull
  public final UnderlineEffectTextView tvTitle;

  @NonNull
  public final View vAnchorContainer;

  @NonNull
  public final ViewPager2 vpCalendar;

  /**
   * Only bind calls this, after all 26 lookups have succeeded, so no field is null; the parameter
   * order must match the argument order in bind.
   */
  private ActivityHabitusDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCalendarContainer, @NonNull ConstraintLayout clHabitusContainer,
      @NonNull FrameLayout flHolder, @NonNull ImageView imgBottomCover,
      @NonNull ImageView imgDelete, @NonNull ImageView imgEdit, @NonNull ImageView imgNavNext,
      @NonNull ImageView imgNavPre, @NonNull ItemForHabitusManageBinding incHabitusInfo,
      @NonNull TextView lbCompletePercent, @NonNull TextView lbSignDayCount,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LinearLayoutCompat llCalendarHeader, @NonNull LinearLayoutCompat llWeekHeader,
      @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
      @NonNull StrokeDividerView sdvLine, @NonNull HorizontalRefreshView srhRefresher,
      @NonNull ScrollView svHabitus, @NonNull Toolbar toolbar,
      @NonNull UnderlineEffectTextView tvCalendarMonth, @NonNull TextView tvCompletePercent,
      @NonNull TextView tvSignDayCount, @NonNull UnderlineEffectTextView tvTitle,
      @NonNull View vAnchorContainer, @NonNull ViewPager2 vpCalendar) {
    this.rootView = rootView;
    this.clCalendarContainer = clCalendarContainer;
    this.clHabitusContainer = clHabitusContainer;
    this.flHolder = flHolder;
    this.imgBottomCover = imgBottomCover;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.imgNavNext = imgNavNext;
    this.imgNavPre = imgNavPre;
    this.incHabitusInfo = incHabitusInfo;
    this.lbCompletePercent = lbCompletePercent;
    this.lbSignDayCount = lbSignDayCount;
    this.lcFailed = lcFailed;
    this.llCalendarHeader = llCalendarHeader;
    this.llWeekHeader = llWeekHeader;
    this.loaderContainer = loaderContainer;
    this.refresher = refresher;
    this.sdvLine = sdvLine;
    this.srhRefresher = srhRefresher;
    this.svHabitus = svHabitus;
    this.toolbar = toolbar;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvCompletePercent = tvCompletePercent;
    this.tvSignDayCount = tvSignDayCount;
    this.tvTitle = tvTitle;
    this.vAnchorContainer = vAnchorContainer;
    this.vpCalendar = vpCalendar;
  }

  /**
   * Returns the same view that was passed to bind, which is the inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes are not resolved against any parent
   * and the view is returned detached.
   */
  @NonNull
  public static ActivityHabitusDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityHabitusDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the view by hand, lets the parent supply
    // layout params while the inflated root itself, not the parent, is returned for binding.
    View root = inflater.inflate(R.layout.activity_habitus_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen only after the optional attach, so the bound views are the ones now in the
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is the root of this layout and is a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityHabitusDetailInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw. For example, if img_edit is absent, the five lookups before it succeed, id
    // becomes R.id.img_edit, the lookup returns null, and the exception names that resource.
    missingId: {
      id = R.id.cl_calendar_container;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when no
      // view carries the id.
      ConstraintLayout clCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCalendarContainer == null) {
        break missingId;
      }

      id = R.id.cl_habitus_container;
      ConstraintLayout clHabitusContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHabitusContainer == null) {
        break missingId;
      }

      id = R.id.fl_holder;
      FrameLayout flHolder = ViewBindings.findChildViewById(rootView, id);
      if (flHolder == null) {
        break missingId;
      }

      id = R.id.img_bottom_cover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_nav_next;
      ImageView imgNavNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNavNext == null) {
        break missingId;
      }

      id = R.id.img_nav_pre;
      ImageView imgNavPre = ViewBindings.findChildViewById(rootView, id);
      if (imgNavPre == null) {
        break missingId;
      }

      id = R.id.inc_habitus_info;
      // The include is found as a plain View first and null-checked before being wrapped, so a
      // missing include reports its own id.
      View incHabitusInfo = ViewBindings.findChildViewById(rootView, id);
      if (incHabitusInfo == null) {
        break missingId;
      }
      ItemForHabitusManageBinding binding_incHabitusInfo = ItemForHabitusManageBinding.bind(incHabitusInfo);

      id = R.id.lb_complete_percent;
      TextView lbCompletePercent = ViewBindings.findChildViewById(rootView, id);
      if (lbCompletePercent == null) {
        break missingId;
      }

      id = R.id.lb_sign_day_count;
      TextView lbSignDayCount = ViewBindings.findChildViewById(rootView, id);
      if (lbSignDayCount == null) {
        break missingId;
      }

      // Same two-step pattern as the other include: look up, null-check, then build the nested
      // binding.
      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      IncForDefaultDataLoadFailedBinding binding_lcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

      id = R.id.ll_calendar_header;
      LinearLayoutCompat llCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCalendarHeader == null) {
        break missingId;
      }

      id = R.id.ll_week_header;
      LinearLayoutCompat llWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (llWeekHeader == null) {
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

      id = R.id.sdv_line;
      StrokeDividerView sdvLine = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine == null) {
        break missingId;
      }

      id = R.id.srh_refresher;
      HorizontalRefreshView srhRefresher = ViewBindings.findChildViewById(rootView, id);
      if (srhRefresher == null) {
        break missingId;
      }

      id = R.id.sv_habitus;
      ScrollView svHabitus = ViewBindings.findChildViewById(rootView, id);
      if (svHabitus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_calendar_month;
      UnderlineEffectTextView tvCalendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_complete_percent;
      TextView tvCompletePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletePercent == null) {
        break missingId;
      }

      id = R.id.tv_sign_day_count;
      TextView tvSignDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_anchor_container;
      View vAnchorContainer = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorContainer == null) {
        break missingId;
      }

      id = R.id.vp_calendar;
      ViewPager2 vpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vpCalendar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root element is a
      // ConstraintLayout and would throw ClassCastException otherwise.
      return new ActivityHabitusDetailInfoBinding((ConstraintLayout) rootView,
          clCalendarContainer, clHabitusContainer, flHolder, imgBottomCover, imgDelete, imgEdit,
          imgNavNext, imgNavPre, binding_incHabitusInfo, lbCompletePercent, lbSignDayCount,
          binding_lcFailed, llCalendarHeader, llWeekHeader, loaderContainer, refresher, sdvLine,
          srhRefresher, svHabitus, toolbar, tvCalendarMonth, tvCompletePercent, tvSignDayCount,
          tvTitle, vAnchorContainer, vpCalendar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this as a NullPointerException whose message carries the resource name from the
    // step above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
