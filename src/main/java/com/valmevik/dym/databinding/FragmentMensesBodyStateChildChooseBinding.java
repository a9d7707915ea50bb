/*
 * Gives typed access to the banner, its circle indicator and the nested scroll host of the
 * body-state child layout. inflate adds the root to parent only when asked and then calls bind,
 * which finds the three views by id in order and throws on the first one that is missing.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.NestedScrollableHost;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * 经期身体状态选择
 */
public final class FragmentMensesBodyStateChildChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerChoice;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final NestedScrollableHost nsth;

  /**
   * Private so that instances are built only by bind, once all three views are known to exist.
   */
  private FragmentMensesBodyStateChildChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerChoice, @NonNull CircleIndicator bannerIndicator,
      @NonNull NestedScrollableHost nsth) {
    this.rootView = rootView;
    this.bannerChoice = bannerChoice;
    this.bannerIndicator = bannerIndicator;
    this.nsth = nsth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesBodyStateChildChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesBodyStateChildChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_menses_body_state_child_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesBodyStateChildChooseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the error path with id still naming that view; for example, a
    // layout without nsth fails only after the banner and indicator were found.
    missingId: {
      id = R.id.banner_choice;
      Banner bannerChoice = rootView.findViewById(id);
      if (bannerChoice == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      CircleIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.nsth;
      NestedScrollableHost nsth = rootView.findViewById(id);
      if (nsth == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is any
      // other type.
      return new FragmentMensesBodyStateChildChooseBinding((ConstraintLayout) rootView, bannerChoice,
          bannerIndicator, nsth);
    }
    // The missing id is reported by its resource name, not by its number, through a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
