/*
 * Declares the views of the activity_feedback layout and the bindable FeedbackViewModel as an
 * abstract ViewDataBinding. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_feedback. When no component is
 * given, they pass DataBindingUtil.getDefaultComponent(). setViewModel is left to the implementing
 * subclass, and getViewModel returns whatever mViewModel holds.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.user.others.FeedbackViewModel;

/**
 * Binding for the activity_feedback layout, the base of ActivityFeedbackBindingImpl. All view fields are final and non-null after construction.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierContentTop;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgBottomCover;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field is protected so the implementing subclass can assign it, and getViewModel reads it
   * back.
   */
  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * _localFieldCount goes on to ViewDataBinding, which uses it for the observable fields the
   * layout tracks. Each view argument is assigned once to its final field.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Barrier barrierContentTop,
      RoundBorderMaterialButton btnSubmit,
      EditText etContent,
      ImageView imgBottomCover,
      Toolbar toolbar,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierContentTop = barrierContentTop;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.imgBottomCover = imgBottomCover;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses the default binding component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_feedback, attaches it to root only when
    // attachToRoot is true, and returns the binding for the inflated views.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given layout params from a container.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * bind wraps a view that is already inflated instead of inflating a new one, so the view must
   * come from the activity_feedback layout.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding found for R.layout.activity_feedback being of this type.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
