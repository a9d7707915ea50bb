/*
 * Binds the activity_body_state_record layout to typed references for its fourteen named child
 * views plus its ConstraintLayout root. The inflate overloads inflate the layout, optionally add
 * it to a parent, then pass the root to bind. bind looks up each required child by id in a fixed
 * order and builds the instance only when all of them are found. The first missing view aborts
 * with a NullPointerException naming its resource. Callers use getRoot as the view to display and
 * the public fields to reach the children.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class ActivityBodyStateRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot; bind casts the incoming view to
   * ConstraintLayout, so a view whose root is another type throws ClassCastException once all
   * lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnDone;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgBgBottom;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final LinearLayoutCompat llChoiceContainer;

  @NonNull
  public final LinearLayoutCompat llChooseDate;

  @NonNull
  public final TabLayout tabHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRecordDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnchorSubTitle;

  @NonNull
  public final ViewPager vpChoice;

  /**
   * Private, so bind is the only path to an instance, and bind calls this only after every lookup
   * returned a view; the fields therefore hold non-null references for the object's lifetime.
   */
  private ActivityBodyStateRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnDone, @NonNull FrameLayout flContainer,
      @NonNull ImageView imgBgBottom, @NonNull ImageView imgHeader,
      @NonNull LinearLayoutCompat llChoiceContainer, @NonNull LinearLayoutCompat llChooseDate,
      @NonNull TabLayout tabHeader, @NonNull Toolbar toolbar, @NonNull TextView tvDelete,
      @NonNull TextView tvRecordDate, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vAnchorSubTitle, @NonNull ViewPager vpChoice) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.flContainer = flContainer;
    this.imgBgBottom = imgBgBottom;
    this.imgHeader = imgHeader;
    this.llChoiceContainer = llChoiceContainer;
    this.llChooseDate = llChooseDate;
    this.tabHeader = tabHeader;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvRecordDate = tvRecordDate;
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
  public static ActivityBodyStateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot into a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBodyStateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // happens separately below, and passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_body_state_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBodyStateRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so lookups stop at
    // the first missing view and only a complete set reaches the return. For example, if tv_delete
    // is absent, the eight lookups before it succeed, id stays R.id.tv_delete and the five lookups
    // after it are never tried.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when no view has the id.
      RoundBorderMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_bg_bottom;
      ImageView imgBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBgBottom == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.ll_choice_container;
      LinearLayoutCompat llChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChoiceContainer == null) {
        break missingId;
      }

      id = R.id.ll_choose_date;
      LinearLayoutCompat llChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (llChooseDate == null) {
        break missingId;
      }

      id = R.id.tab_header;
      TabLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_record_date;
      TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_anchor_sub_title;
      View vAnchorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vAnchorSubTitle == null) {
        break missingId;
      }

      id = R.id.vp_choice;
      ViewPager vpChoice = ViewBindings.findChildViewById(rootView, id);
      if (vpChoice == null) {
        break missingId;
      }

      return new ActivityBodyStateRecordBinding((ConstraintLayout) rootView, btnDone, flContainer,
          imgBgBottom, imgHeader, llChoiceContainer, llChooseDate, tabHeader, toolbar, tvDelete,
          tvRecordDate, tvSubTitle, tvTitle, vAnchorSubTitle, vpChoice);
    }
    // getResourceName turns the numeric id into its resource name so the message identifies the
    // missing view; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
