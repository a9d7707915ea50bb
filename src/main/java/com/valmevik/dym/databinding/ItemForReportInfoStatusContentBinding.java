/*
 * Declares the abstract data-binding handle for the item_for_report_info_status_content layout,
 * exposing the ImageGroupView miv and the TextViews tvImgMoreCounter and tvWeekName. Each inflate
 * and bind overload passes this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the result is cast to this type. The concrete object is therefore a
 * subclass that fills these fields in its constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.imageview.ImageGroupView;

public abstract class ItemForReportInfoStatusContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageGroupView miv;

  @NonNull
  public final TextView tvImgMoreCounter;

  @NonNull
  public final TextView tvWeekName;

  /**
   * The subclass supplies the views it resolved and the local field count, which goes straight to
   * ViewDataBinding.
   */
  protected ItemForReportInfoStatusContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageGroupView miv, TextView tvImgMoreCounter, TextView tvWeekName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.miv = miv;
    this.tvImgMoreCounter = tvImgMoreCounter;
    this.tvWeekName = tvWeekName;
  }

  @NonNull
  public static ItemForReportInfoStatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new layout is added to root. Otherwise root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForReportInfoStatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take the binding component as a plain Object. The non-deprecated ones
    // reach them with the default component.
    return ViewDataBinding.<ItemForReportInfoStatusContentBinding>inflateInternal(inflater, R.layout.item_for_report_info_status_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForReportInfoStatusContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForReportInfoStatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null root and false for attachToRoot, so the caller must attach the
    // returned root itself.
    return ViewDataBinding.<ItemForReportInfoStatusContentBinding>inflateInternal(inflater, R.layout.item_for_report_info_status_content, null, false, component);
  }

  public static ItemForReportInfoStatusContentBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating a new tree, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForReportInfoStatusContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemForReportInfoStatusContentBinding)bind(component, view, R.layout.item_for_report_info_status_content);
  }
}
