/*
 * Gives typed access to the header container, tab strip, pager, frame container and title views of
 * the body-state choice layout. Both inflate overloads end in bind. bind checks seven ids in a
 * fixed order and stops at the first one that is absent.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmevik.dym.R;

/**
 * 经期状态选择
 */
public final class FragmentMensesBodyStateChooseBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TabLayout tabHeader;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnchorSubTitle;

  @NonNull
  public final ViewPager vpChoice;

  /**
   * Private so that bind, which checks every view first, is the only way to build an instance.
   */
  private FragmentMensesBodyStateChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull FrameLayout flContainer,
      @NonNull TabLayout tabHeader, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vAnchorSubTitle, @NonNull ViewPager vpChoice) {
    this.rootView = rootView;
    this.clHeaderContainer = clHeaderContainer;
    this.flContainer = flContainer;
    this.tabHeader = tabHeader;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vAnchorSubTitle = vAnchorSubTitle;
    this.vpChoice = vpChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesBodyStateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout params unresolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesBodyStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only informs layout params; attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menses_body_state_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesBodyStateChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null one breaks to the error path with id
    // still set to that view's id.
    missingId: {
      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = rootView.findViewById(id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tab_header;
      TabLayout tabHeader = rootView.findViewById(id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_anchor_sub_title;
      View vAnchorSubTitle = rootView.findViewById(id);
      if (vAnchorSubTitle == null) {
        break missingId;
      }

      id = R.id.vp_choice;
      ViewPager vpChoice = rootView.findViewById(id);
      if (vpChoice == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point; the root cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentMensesBodyStateChooseBinding((ConstraintLayout) rootView, clHeaderContainer,
          flContainer, tabHeader, tvSubTitle, tvTitle, vAnchorSubTitle, vpChoice);
    }
    // Builds the message from the resource name of the missing id, so the failure names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
