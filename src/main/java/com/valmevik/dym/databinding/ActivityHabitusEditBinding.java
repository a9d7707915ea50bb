/*
 * Gives typed access to the views of the activity_habitus_edit layout. Either inflate overload
 * inflates that layout and passes the root to bind. bind finds each required child by id, wraps
 * the one included load-failed layout in its own binding, and builds the instance only when all 19
 * lookups succeed. Any missing id ends the lookups and raises a NullPointerException naming that
 * id.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and assigned once in the constructor, so references stay fixed for the
 * binding's lifetime.
 */
public final class ActivityHabitusEditBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnDone;

  @NonNull
  public final EditText etHabitusName;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ExpandedGridView gvInterval;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final ImageView imgHabitus;

  @NonNull
  public final UnderlineEffectTextView lbChooseHabitus;

  @NonNull
  public final UnderlineEffectTextView lbHabitusTarget;

  @NonNull
  public final UnderlineEffectTextView lbHabitusTitle;

  @NonNull
  public final UnderlineEffectTextView lbInterval;

  /**
   * Nested binding built from the included layout's root; the include itself has no direct view
   * field here.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final AppCompatRadioButton rbMensesDay;

  @NonNull
  public final AppCompatRadioButton rbMensesPeriod;

  @NonNull
  public final AppCompatRadioButton rbMensesThreeMonths;

  @NonNull
  public final SmartRefreshLayout refresher;

  @NonNull
  public final RadioGroup rgTarget;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnderlineEffectTextView tvTitle;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null; the parameter
   * order must match bind's argument order.
   */
  private ActivityHabitusEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnDone, @NonNull EditText etHabitusName,
      @NonNull FrameLayout flContainer, @NonNull ExpandedGridView gvInterval,
      @NonNull ImageView imgBottomCover, @NonNull ImageView imgHabitus,
      @NonNull UnderlineEffectTextView lbChooseHabitus,
      @NonNull UnderlineEffectTextView lbHabitusTarget,
      @NonNull UnderlineEffectTextView lbHabitusTitle, @NonNull UnderlineEffectTextView lbInterval,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull AppCompatRadioButton rbMensesDay,
      @NonNull AppCompatRadioButton rbMensesPeriod,
      @NonNull AppCompatRadioButton rbMensesThreeMonths, @NonNull SmartRefreshLayout refresher,
      @NonNull RadioGroup rgTarget, @NonNull Toolbar toolbar,
      @NonNull UnderlineEffectTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etHabitusName = etHabitusName;
    this.flContainer = flContainer;
    this.gvInterval = gvInterval;
    this.imgBottomCover = imgBottomCover;
    this.imgHabitus = imgHabitus;
    this.lbChooseHabitus = lbChooseHabitus;
    this.lbHabitusTarget = lbHabitusTarget;
    this.lbHabitusTitle = lbHabitusTitle;
    this.lbInterval = lbInterval;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.rbMensesDay = rbMensesDay;
    this.rbMensesPeriod = rbMensesPeriod;
    this.rbMensesThreeMonths = rbMensesThreeMonths;
    this.refresher = refresher;
    this.rgTarget = rgTarget;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is inflated detached and its layout attributes
   * are not resolved against a parent.
   */
  @NonNull
  public static ActivityHabitusEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ActivityHabitusEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent; the
    // parent still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_habitus_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitusEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and reaching the throw
    // with id unchanged. For example, if rg_target is missing, the lookups before it succeed, id
    // is set to R.id.rg_target, findChildViewById returns null, and the exception names rg_target.
    missingId: {
      id = R.id.btn_done;
      RoundBorderMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_habitus_name;
      EditText etHabitusName = ViewBindings.findChildViewById(rootView, id);
      if (etHabitusName == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.gv_interval;
      ExpandedGridView gvInterval = ViewBindings.findChildViewById(rootView, id);
      if (gvInterval == null) {
        break missingId;
      }

      id = R.id.img_bottom_cover;
      ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomCover == null) {
        break missingId;
      }

      id = R.id.img_habitus;
      ImageView imgHabitus = ViewBindings.findChildViewById(rootView, id);
      if (imgHabitus == null) {
        break missingId;
      }

      id = R.id.lb_choose_habitus;
      UnderlineEffectTextView lbChooseHabitus = ViewBindings.findChildViewById(rootView, id);
      if (lbChooseHabitus == null) {
        break missingId;
      }

      id = R.id.lb_habitus_target;
      UnderlineEffectTextView lbHabitusTarget = ViewBindings.findChildViewById(rootView, id);
      if (lbHabitusTarget == null) {
        break missingId;
      }

      id = R.id.lb_habitus_title;
      UnderlineEffectTextView lbHabitusTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbHabitusTitle == null) {
        break missingId;
      }

      id = R.id.lb_interval;
      UnderlineEffectTextView lbInterval = ViewBindings.findChildViewById(rootView, id);
      if (lbInterval == null) {
        break missingId;
      }

      // The include is found as a plain View and null-checked before wrapping, so its own id is
      // reported if it is absent.
      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      // Built only after the include's root is known to exist.
      IncForDefaultDataLoadFailedBinding binding_lcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

      id = R.id.loader_container;
      LoaderContainerView loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.rb_menses_day;
      AppCompatRadioButton rbMensesDay = ViewBindings.findChildViewById(rootView, id);
      if (rbMensesDay == null) {
        break missingId;
      }

      id = R.id.rb_menses_period;
      AppCompatRadioButton rbMensesPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rbMensesPeriod == null) {
        break missingId;
      }

      id = R.id.rb_menses_three_months;
      AppCompatRadioButton rbMensesThreeMonths = ViewBindings.findChildViewById(rootView, id);
      if (rbMensesThreeMonths == null) {
        break missingId;
      }

      id = R.id.refresher;
      SmartRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.rg_target;
      RadioGroup rgTarget = ViewBindings.findChildViewById(rootView, id);
      if (rgTarget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityHabitusEditBinding((ConstraintLayout) rootView, btnDone, etHabitusName,
          flContainer, gvInterval, imgBottomCover, imgHabitus, lbChooseHabitus, lbHabitusTarget,
          lbHabitusTitle, lbInterval, binding_lcFailed, loaderContainer, rbMensesDay,
          rbMensesPeriod, rbMensesThreeMonths, refresher, rgTarget, toolbar, tvTitle);
    }
    // Converts the numeric id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
