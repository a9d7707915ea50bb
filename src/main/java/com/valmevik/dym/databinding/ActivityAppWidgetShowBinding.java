/*
 * Binds the views of the activity_app_widget_show layout to typed fields, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. Both inflate methods end in bind, which
 * looks up each required id under the root and hands the results to the private constructor. If
 * any id is absent, bind stops at the first one and throws, so a returned binding never holds a
 * null field. The two included sections are wrapped in their own binding objects rather than
 * exposed as raw views.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;

/**
 * Holds one immutable reference per bound view. Every field is final and assigned once in the
 * constructor, and because the constructor is private, instances come only from bind, which has
 * already checked each reference for null.
 */
public final class ActivityAppWidgetShowBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts the root it
   * is given to ConstraintLayout, so the layout's top view must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgActionBar;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgBg1;

  @NonNull
  public final ImageView imgDuck;

  @NonNull
  public final ImageView imgDuck1;

  @NonNull
  public final ImageView imgOrder1st;

  @NonNull
  public final ImageView imgOrder2nd;

  @NonNull
  public final ImageView imgRabbit;

  @NonNull
  public final ImageView imgRabbit1;

  /**
   * Wraps the view found at lc_empty in its own binding instead of exposing the raw view, so that
   * include's children are reached through this object.
   */
  @NonNull
  public final IncForDefaultDataLoadEmptyBinding lcEmpty;

  /**
   * Same wrapping as lcEmpty, applied to the view found at lc_failed.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedWithButtonBinding lcFailed;

  /**
   * Typed as LoaderContainerView. bind assigns the view at loader_container straight to this type,
   * so the layout must declare that class at this id.
   */
  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlContainerNight;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContentContainer;

  @NonNull
  public final RelativeLayout rlContentContainerNight;

  @NonNull
  public final RelativeLayout rlContentNight;

  @NonNull
  public final RelativeLayout rlDuckWidget;

  @NonNull
  public final RelativeLayout rlDuckWidget1;

  @NonNull
  public final RelativeLayout rlRabbitWidget;

  @NonNull
  public final RelativeLayout rlRabbitWidget1;

  @NonNull
  public final ScrollView svContainer;

  /**
   * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar. The element at this id
   * must be the appcompat class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDateMini;

  @NonNull
  public final TextView tvDateMini1;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDateTime1Mini;

  @NonNull
  public final TextView tvDateTime1Mini1;

  @NonNull
  public final TextView tvDateTimeMini;

  @NonNull
  public final TextView tvDateTimeMini1;

  @NonNull
  public final TextView tvDateTimeNight;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayMini;

  @NonNull
  public final TextView tvDayMini1;

  @NonNull
  public final TextView tvDayNight;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvDayUnitMini;

  @NonNull
  public final TextView tvDayUnitMini1;

  @NonNull
  public final TextView tvDayUnitNight;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionMini;

  @NonNull
  public final TextView tvDescriptionMini1;

  @NonNull
  public final TextView tvDescriptionNight;

  @NonNull
  public final TextView tvFamilyTitle;

  @NonNull
  public final TextView tvRabbitTitle;

  /**
   * Declared as ImageView even though its name starts with tv like the TextView fields. The field
   * type, not the prefix, decides what the layout must hold at tv_show_intro.
   */
  @NonNull
  public final ImageView tvShowIntro;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvToday1;

  @NonNull
  public final TextView tvTodayTime;

  @NonNull
  public final TextView tvTodayTime1;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeek1;

  /**
   * The three anchor fields are typed as plain View, so any widget class at these ids satisfies
   * the lookup.
   */
  @NonNull
  public final View vAnchorActionBar;

  @NonNull
  public final View vAnchorNightContainer;

  @NonNull
  public final View vAnchorOrder1st;

  /**
   * Receives views that bind has already checked, in the same order as the field declarations.
   * Code outside this class cannot build an instance with unchecked or null views.
   */
  private ActivityAppWidgetShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgActionBar, @NonNull ImageView imgBg, @NonNull ImageView imgBg1,
      @NonNull ImageView imgDuck, @NonNull ImageView imgDuck1, @NonNull ImageView imgOrder1st,
      @NonNull ImageView imgOrder2nd, @NonNull ImageView imgRabbit, @NonNull ImageView imgRabbit1,
      @NonNull IncForDefaultDataLoadEmptyBinding lcEmpty,
      @NonNull IncForDefaultDataLoadFailedWithButtonBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlContainerNight, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlContentContainer,
      @NonNull RelativeLayout rlContentContainerNight, @NonNull RelativeLayout rlContentNight,
      @NonNull RelativeLayout rlDuckWidget, @NonNull RelativeLayout rlDuckWidget1,
      @NonNull RelativeLayout rlRabbitWidget, @NonNull RelativeLayout rlRabbitWidget1,
      @NonNull ScrollView svContainer, @NonNull Toolbar toolbar, @NonNull TextView tvDateMini,
      @NonNull TextView tvDateMini1, @NonNull TextView tvDateTime,
      @NonNull TextView tvDateTime1Mini, @NonNull TextView tvDateTime1Mini1,
      @NonNull TextView tvDateTimeMini, @NonNull TextView tvDateTimeMini1,
      @NonNull TextView tvDateTimeNight, @NonNull TextView tvDay, @NonNull TextView tvDayMini,
      @NonNull TextView tvDayMini1, @NonNull TextView tvDayNight, @NonNull TextView tvDayUnit,
      @NonNull TextView tvDayUnitMini, @NonNull TextView tvDayUnitMini1,
      @NonNull TextView tvDayUnitNight, @NonNull TextView tvDescription,
      @NonNull TextView tvDescriptionMini, @NonNull TextView tvDescriptionMini1,
      @NonNull TextView tvDescriptionNight, @NonNull TextView tvFamilyTitle,
      @NonNull TextView tvRabbitTitle, @NonNull ImageView tvShowIntro, @NonNull TextView tvTitle,
      @NonNull TextView tvToday, @NonNull TextView tvToday1, @NonNull TextView tvTodayTime,
      @NonNull TextView tvTodayTime1, @NonNull TextView tvWeek, @NonNull TextView tvWeek1,
      @NonNull View vAnchorActionBar, @NonNull View vAnchorNightContainer,
      @NonNull View vAnchorOrder1st) {
    // Plain assignments with no validation. The @NonNull annotations only document the contract
    // that bind enforces before calling here.
    this.rootView = rootView;
    this.imgActionBar = imgActionBar;
    this.imgBg = imgBg;
    this.imgBg1 = imgBg1;
    this.imgDuck = imgDuck;
    this.imgDuck1 = imgDuck1;
    this.imgOrder1st = imgOrder1st;
    this.imgOrder2nd = imgOrder2nd;
    this.imgRabbit = imgRabbit;
    this.imgRabbit1 = imgRabbit1;
    this.lcEmpty = lcEmpty;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.rlContainer = rlContainer;
    this.rlContainerNight = rlContainerNight;
    this.rlContent = rlContent;
    this.rlContentContainer = rlContentContainer;
    this.rlContentContainerNight = rlContentContainerNight;
    this.rlContentNight = rlContentNight;
    this.rlDuckWidget = rlDuckWidget;
    this.rlDuckWidget1 = rlDuckWidget1;
    this.rlRabbitWidget = rlRabbitWidget;
    this.rlRabbitWidget1 = rlRabbitWidget1;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.tvDateMini = tvDateMini;
    this.tvDateMini1 = tvDateMini1;
    this.tvDateTime = tvDateTime;
    this.tvDateTime1Mini = tvDateTime1Mini;
    this.tvDateTime1Mini1 = tvDateTime1Mini1;
    this.tvDateTimeMini = tvDateTimeMini;
    this.tvDateTimeMini1 = tvDateTimeMini1;
    this.tvDateTimeNight = tvDateTimeNight;
    this.tvDay = tvDay;
    this.tvDayMini = tvDayMini;
    this.tvDayMini1 = tvDayMini1;
    this.tvDayNight = tvDayNight;
    this.tvDayUnit = tvDayUnit;
    this.tvDayUnitMini = tvDayUnitMini;
    this.tvDayUnitMini1 = tvDayUnitMini1;
    this.tvDayUnitNight = tvDayUnitNight;
    this.tvDescription = tvDescription;
    this.tvDescriptionMini = tvDescriptionMini;
    this.tvDescriptionMini1 = tvDescriptionMini1;
    this.tvDescriptionNight = tvDescriptionNight;
    this.tvFamilyTitle = tvFamilyTitle;
    this.tvRabbitTitle = tvRabbitTitle;
    this.tvShowIntro = tvShowIntro;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvToday1 = tvToday1;
    this.tvTodayTime = tvTodayTime;
    this.tvTodayTime1 = tvTodayTime1;
    this.tvWeek = tvWeek;
    this.tvWeek1 = tvWeek1;
    this.vAnchorActionBar = vAnchorActionBar;
    this.vAnchorNightContainer = vAnchorNightContainer;
    this.vAnchorOrder1st = vAnchorOrder1st;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, so repeated calls give the one
   * instance. This is the view to install or attach after inflating.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params apply and the root is left detached.
   * The caller must attach it, for example as the activity content.
   */
  @NonNull
  public static ActivityAppWidgetShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. When attachToParent is true,
   * parent must be non-null, because the root is added with parent.addView.
   */
  @NonNull
  public static ActivityAppWidgetShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true here, LayoutInflater would return parent instead of the inflated view, and bind
    // would search the wrong root. Inflating with false still lets parent supply layout params,
    // and the root returned is the layout's own top view.
    View root = inflater.inflate(R.layout.activity_app_widget_show, parent, false);
    // Attachment happens before bind. If bind then throws, the view stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup does not depend on attachment, so the same bind handles both the detached and the
    // attached root.
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in a fixed order and builds the binding only if
   * every one is found. For example, if both tv_day and tv_week are absent, tv_day is checked
   * first. The exception names tv_day, and tv_week is never looked up.
   */
  @NonNull
  public static ActivityAppWidgetShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit. Any break skips the constructor call and falls
    // through to the error code after the block, with id still holding the failing resource id.
    missingId: {
      id = R.id.img_action_bar;
      // findChildViewById infers its return type from the assigned variable. A view of another
      // class at this id therefore throws ClassCastException here instead of being reported as
      // missing.
      ImageView imgActionBar = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is absent beneath rootView, and the remaining lookups are
      // abandoned.
      if (imgActionBar == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_bg1;
      ImageView imgBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBg1 == null) {
        break missingId;
      }

      id = R.id.img_duck;
      ImageView imgDuck = ViewBindings.findChildViewById(rootView, id);
      if (imgDuck == null) {
        break missingId;
      }

      id = R.id.img_duck1;
      ImageView imgDuck1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDuck1 == null) {
        break missingId;
      }

      id = R.id.img_order_1st;
      ImageView imgOrder1st = ViewBindings.findChildViewById(rootView, id);
      if (imgOrder1st == null) {
        break missingId;
      }

      id = R.id.img_order_2nd;
      ImageView imgOrder2nd = ViewBindings.findChildViewById(rootView, id);
      if (imgOrder2nd == null) {
        break missingId;
      }

      id = R.id.img_rabbit;
      ImageView imgRabbit = ViewBindings.findChildViewById(rootView, id);
      if (imgRabbit == null) {
        break missingId;
      }

      id = R.id.img_rabbit1;
      ImageView imgRabbit1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRabbit1 == null) {
        break missingId;
      }

      id = R.id.lc_empty;
      // The include is fetched as a plain View, because its children are reached through the
      // nested binding created next.
      View lcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lcEmpty == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the lookups that follow. If it throws, the later
      // ids in this method are never checked.
      IncForDefaultDataLoadEmptyBinding binding_lcEmpty = IncForDefaultDataLoadEmptyBinding.bind(lcEmpty);

      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      // Same delegation as for lc_empty. lc_failed is wrapped only after it is confirmed non-null,
      // so the nested bind never receives null.
      IncForDefaultDataLoadFailedWithButtonBinding binding_lcFailed = IncForDefaultDataLoadFailedWithButtonBinding.bind(lcFailed);

      id = R.id.loader_container;
      LoaderContainerView loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_container_night;
      RelativeLayout rlContainerNight = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerNight == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_content_container;
      RelativeLayout rlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContentContainer == null) {
        break missingId;
      }

      id = R.id.rl_content_container_night;
      RelativeLayout rlContentContainerNight = ViewBindings.findChildViewById(rootView, id);
      if (rlContentContainerNight == null) {
        break missingId;
      }

      id = R.id.rl_content_night;
      RelativeLayout rlContentNight = ViewBindings.findChildViewById(rootView, id);
      if (rlContentNight == null) {
        break missingId;
      }

      id = R.id.rl_duck_widget;
      RelativeLayout rlDuckWidget = ViewBindings.findChildViewById(rootView, id);
      if (rlDuckWidget == null) {
        break missingId;
      }

      id = R.id.rl_duck_widget1;
      RelativeLayout rlDuckWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDuckWidget1 == null) {
        break missingId;
      }

      id = R.id.rl_rabbit_widget;
      RelativeLayout rlRabbitWidget = ViewBindings.findChildViewById(rootView, id);
      if (rlRabbitWidget == null) {
        break missingId;
      }

      id = R.id.rl_rabbit_widget1;
      RelativeLayout rlRabbitWidget1 = ViewBindings.findChildViewById(rootView, id);
      if (rlRabbitWidget1 == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The variable's type selects the appcompat Toolbar for the implicit cast, matching the
      // field declared above.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_date_mini;
      TextView tvDateMini = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMini == null) {
        break missingId;
      }

      id = R.id.tv_date_mini1;
      TextView tvDateMini1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMini1 == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_date_time1_mini;
      TextView tvDateTime1Mini = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime1Mini == null) {
        break missingId;
      }

      id = R.id.tv_date_time1_mini1;
      TextView tvDateTime1Mini1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime1Mini1 == null) {
        break missingId;
      }

      id = R.id.tv_date_time_mini;
      TextView tvDateTimeMini = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeMini == null) {
        break missingId;
      }

      id = R.id.tv_date_time_mini1;
      TextView tvDateTimeMini1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeMini1 == null) {
        break missingId;
      }

      id = R.id.tv_date_time_night;
      TextView tvDateTimeNight = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeNight == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_mini;
      TextView tvDayMini = ViewBindings.findChildViewById(rootView, id);
      if (tvDayMini == null) {
        break missingId;
      }

      id = R.id.tv_day_mini1;
      TextView tvDayMini1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayMini1 == null) {
        break missingId;
      }

      id = R.id.tv_day_night;
      TextView tvDayNight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNight == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_day_unit_mini;
      TextView tvDayUnitMini = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnitMini == null) {
        break missingId;
      }

      id = R.id.tv_day_unit_mini1;
      TextView tvDayUnitMini1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnitMini1 == null) {
        break missingId;
      }

      id = R.id.tv_day_unit_night;
      TextView tvDayUnitNight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayUnitNight == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_mini;
      TextView tvDescriptionMini = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionMini == null) {
        break missingId;
      }

      id = R.id.tv_description_mini1;
      TextView tvDescriptionMini1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionMini1 == null) {
        break missingId;
      }

      id = R.id.tv_description_night;
      TextView tvDescriptionNight = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionNight == null) {
        break missingId;
      }

      id = R.id.tv_family_title;
      TextView tvFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyTitle == null) {
        break missingId;
      }

      id = R.id.tv_rabbit_title;
      TextView tvRabbitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRabbitTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_intro;
      // Assigned to an ImageView, so the layout must hold an ImageView or a subclass at
      // tv_show_intro for this line to pass.
      ImageView tvShowIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvShowIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today1;
      TextView tvToday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvToday1 == null) {
        break missingId;
      }

      id = R.id.tv_today_time;
      TextView tvTodayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTime == null) {
        break missingId;
      }

      id = R.id.tv_today_time1;
      TextView tvTodayTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTime1 == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_week1;
      TextView tvWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek1 == null) {
        break missingId;
      }

      id = R.id.v_anchor_action_bar;
      View vAnchorActionBar = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorActionBar == null) {
        break missingId;
      }

      id = R.id.v_anchor_night_container;
      View vAnchorNightContainer = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorNightContainer == null) {
        break missingId;
      }

      // Last required lookup. Getting past this check means every id in the method was found.
      id = R.id.v_anchor_order_1st;
      View vAnchorOrder1st = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorOrder1st == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many parameters share a
      // type, so swapping two TextViews would still compile and bind the wrong views. The cast
      // requires the root itself to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown instead of the missing-id error.
      return new ActivityAppWidgetShowBinding((ConstraintLayout) rootView, imgActionBar, imgBg,
          imgBg1, imgDuck, imgDuck1, imgOrder1st, imgOrder2nd, imgRabbit, imgRabbit1,
          binding_lcEmpty, binding_lcFailed, loaderContainer, rlContainer, rlContainerNight,
          rlContent, rlContentContainer, rlContentContainerNight, rlContentNight, rlDuckWidget,
          rlDuckWidget1, rlRabbitWidget, rlRabbitWidget1, svContainer, toolbar, tvDateMini,
          tvDateMini1, tvDateTime, tvDateTime1Mini, tvDateTime1Mini1, tvDateTimeMini,
          tvDateTimeMini1, tvDateTimeNight, tvDay, tvDayMini, tvDayMini1, tvDayNight, tvDayUnit,
          tvDayUnitMini, tvDayUnitMini1, tvDayUnitNight, tvDescription, tvDescriptionMini,
          tvDescriptionMini1, tvDescriptionNight, tvFamilyTitle, tvRabbitTitle, tvShowIntro,
          tvTitle, tvToday, tvToday1, tvTodayTime, tvTodayTime1, tvWeek, tvWeek1, vAnchorActionBar,
          vAnchorNightContainer, vAnchorOrder1st);
    }
    // Reached only through a break. getResourceName turns the recorded integer id into its
    // resource name of the form package:id/entry, which is readable in a crash report. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message names the id. For
    // example, if tv_week is absent, the message ends in id/tv_week.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
