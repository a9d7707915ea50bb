/*
 * Declares the ten typed view references of the activity_data_picker layout for use with the data
 * binding library, leaving dirty tracking and binding work to a subclass. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and bind ends in
 * ViewDataBinding.bind with the same id. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.wx.wheelview.widget.WheelView;

public abstract class ActivityDataPickerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSure;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBorderBottom;

  @NonNull
  public final View vBorderTop;

  @NonNull
  public final WheelView wvProperty;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks; the view arguments arrive in the order the subclass takes them from its
   * bindings array.
   */
  protected ActivityDataPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clContentContainer, FrameLayout flHeader,
      ImageView imgClose, ImageView imgSure, TextView tvForgot, TextView tvTitle, View vBorderBottom,
      View vBorderTop, WheelView wvProperty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clContentContainer = clContentContainer;
    this.flHeader = flHeader;
    this.imgClose = imgClose;
    this.imgSure = imgSure;
    this.tvForgot = tvForgot;
    this.tvTitle = tvTitle;
    this.vBorderBottom = vBorderBottom;
    this.vBorderTop = vBorderTop;
    this.wvProperty = wvProperty;
  }

  @NonNull
  public static ActivityDataPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and forwards root and attachToRoot unchanged to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and binds the result in one step, returning it
    // typed as this class.
    return ViewDataBinding.<ActivityDataPickerBinding>inflateInternal(inflater, R.layout.activity_data_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDataPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDataPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the result is unattached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityDataPickerBinding>inflateInternal(inflater, R.layout.activity_data_picker, null, false, component);
  }

  public static ActivityDataPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDataPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding looked up by layout id, hence the cast; the
    // view must come from activity_data_picker.
    return (ActivityDataPickerBinding)bind(component, view, R.layout.activity_data_picker);
  }
}
