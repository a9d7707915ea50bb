/*
 * Holds typed references to the views of a stature-input layout whose root is a
 * LinearLayoutCompat, and builds them either by inflating that layout or from an already inflated
 * view. Both inflate overloads end in bind. bind looks up each of the twelve child views by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find.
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

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.wx.wheelview.widget.WheelView;

public final class FragmentStatureInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ConstraintLayout clMessage;

  @NonNull
  public final ConstraintLayout cvContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvBmiIntro;

  @NonNull
  public final TextView tvMessage0;

  @NonNull
  public final UnderlineEffectTextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View vPlaceholder;

  @NonNull
  public final WheelView wvStature;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private FragmentStatureInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundBorderMaterialButton btnSubmit, @NonNull ConstraintLayout clMainContainer,
      @NonNull ConstraintLayout clMessage, @NonNull ConstraintLayout cvContainer,
      @NonNull ImageView imgClose, @NonNull TextView tvBmiIntro, @NonNull TextView tvMessage0,
      @NonNull UnderlineEffectTextView tvMessage1, @NonNull TextView tvMessage2,
      @NonNull TextView tvWeightUnit, @NonNull View vPlaceholder, @NonNull WheelView wvStature) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clMainContainer = clMainContainer;
    this.clMessage = clMessage;
    this.cvContainer = cvContainer;
    this.imgClose = imgClose;
    this.tvBmiIntro = tvBmiIntro;
    this.tvMessage0 = tvMessage0;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvWeightUnit = tvWeightUnit;
    this.vPlaceholder = vPlaceholder;
    this.wvStature = wvStature;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatureInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated standalone and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatureInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only serves to build layout params,
    // and the view is added to the parent only when attachToParent is true. Passing true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_stature_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatureInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_submit;
      // The result is cast to the declared type, so a view of another type fails here with a
      // ClassCastException rather than the missing-view error.
      RoundBorderMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_main_container;
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.cv_container;
      ConstraintLayout cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_bmi_intro;
      TextView tvBmiIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiIntro == null) {
        break missingId;
      }

      id = R.id.tv_message_0;
      TextView tvMessage0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage0 == null) {
        break missingId;
      }

      id = R.id.tv_message_1;
      UnderlineEffectTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_message_2;
      TextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      id = R.id.wv_stature;
      WheelView wvStature = ViewBindings.findChildViewById(rootView, id);
      if (wvStature == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout with any other root type throws a
      // ClassCastException here.
      return new FragmentStatureInputBinding((LinearLayoutCompat) rootView, btnSubmit,
          clMainContainer, clMessage, cvContainer, imgClose, tvBmiIntro, tvMessage0, tvMessage1,
          tvMessage2, tvWeightUnit, vPlaceholder, wvStature);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
