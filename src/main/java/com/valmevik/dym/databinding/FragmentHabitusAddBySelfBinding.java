/*
 * Holds typed references to the views of the fragment_habitus_add_by_self layout so callers reach
 * them without repeated ID lookups. Both inflate overloads build the view tree and pass its root
 * to bind, which finds each required descendant by ID, wraps the lc_failed child in its own
 * IncForDefaultDataLoadFailedBinding, and hands everything to the private constructor. Every field
 * is final and set once, so an instance never changes after bind returns it. A layout whose root
 * is not a FrameLayout, or that lacks any of the looked-up IDs, cannot yield an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is non-null once an instance exists, because bind returns only after every
 * lookup has succeeded.
 */
public final class FragmentHabitusAddBySelfBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etHabitusName;

  @NonNull
  public final ExpandedGridView gvInterval;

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
   * A nested binding over the included layout rather than a raw view, so the included layout's
   * children are reached through lcFailed's own fields.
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

  /**
   * Only bind calls this, after every argument has passed its null check; it stores the references
   * without further checks.
   */
  private FragmentHabitusAddBySelfBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etHabitusName, @NonNull ExpandedGridView gvInterval,
      @NonNull ImageView imgHabitus, @NonNull UnderlineEffectTextView lbChooseHabitus,
      @NonNull UnderlineEffectTextView lbHabitusTarget,
      @NonNull UnderlineEffectTextView lbHabitusTitle,
      @NonNull UnderlineEffectTextView lbInterval,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull AppCompatRadioButton rbMensesDay,
      @NonNull AppCompatRadioButton rbMensesPeriod,
      @NonNull AppCompatRadioButton rbMensesThreeMonths, @NonNull SmartRefreshLayout refresher,
      @NonNull RadioGroup rgTarget) {
    this.rootView = rootView;
    this.etHabitusName = etHabitusName;
    this.gvInterval = gvInterval;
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitusAddBySelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout parameters are not resolved against
    // any container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitusAddBySelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, but still gets parent so it can build the root's
    // layout parameters for that container type; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_habitus_add_by_self, parent, false);
    // A true attachToParent needs a non-null parent; the root is then appended as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitusAddBySelfBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, and reaching the
    // return at its end means every view was found.
    missingId: {
      id = R.id.et_habitus_name;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing carries the ID.
      EditText etHabitusName = ViewBindings.findChildViewById(rootView, id);
      if (etHabitusName == null) {
        break missingId;
      }

      id = R.id.gv_interval;
      ExpandedGridView gvInterval = ViewBindings.findChildViewById(rootView, id);
      if (gvInterval == null) {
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

      id = R.id.lc_failed;
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      // The included layout is bound at once, before the remaining lookups; if a later lookup
      // fails, this nested binding is dropped with the rest.
      IncForDefaultDataLoadFailedBinding bindingForLcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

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

      // The cast throws ClassCastException when the root is not a FrameLayout; because the lookups
      // run first, a missing ID is reported before a wrong root type.
      return new FragmentHabitusAddBySelfBinding((FrameLayout) rootView, etHabitusName, gvInterval,
          imgHabitus, lbChooseHabitus, lbHabitusTarget, lbHabitusTitle, lbInterval,
          bindingForLcFailed, loaderContainer, rbMensesDay, rbMensesPeriod, rbMensesThreeMonths,
          refresher, rgTarget);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a full name of the
    // form package:id/entry, for example ending in id/et_habitus_name, so the message names the
    // first missing view; an ID unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
