/*
 * Holds the views of the item_for_menses_body_state_choose layout, found by id rather than through
 * data binding: a view pager, its circle indicator and a frame layout. inflate reads the layout
 * and hands the root to bind, which looks up each required view. If any lookup returns null, bind
 * fails with that view's resource name.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valmevik.dym.R;
import com.youth.banner.indicator.CircleIndicator;

public final class ItemForMensesBodyStateChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager bannerChoice;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final FrameLayout nsth;

  private ItemForMensesBodyStateChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager bannerChoice, @NonNull CircleIndicator bannerIndicator,
      @NonNull FrameLayout nsth) {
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
  public static ItemForMensesBodyStateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForMensesBodyStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still gives the root layout params from the
    // parent. The root is added afterwards only if attachToParent is true, and a null parent in
    // that case throws NullPointerException.
    View root = inflater.inflate(R.layout.item_for_menses_body_state_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForMensesBodyStateChooseBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block lets any failed lookup jump to the single error path, with id still naming
    // the missing view; the checks run in the order pager, indicator, frame.
    missingId: {
      id = R.id.banner_choice;
      ViewPager bannerChoice = rootView.findViewById(id);
      if (bannerChoice == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      CircleIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.nsth;
      FrameLayout nsth = rootView.findViewById(id);
      if (nsth == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemForMensesBodyStateChooseBinding((ConstraintLayout) rootView, bannerChoice,
          bannerIndicator, nsth);
    }
    // Example: if the indicator is absent, id is R.id.banner_indicator and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
