/*
 * Ties the four views of the inc_for_menses_record_info_no_content layout to typed fields; the
 * layout declares no bindable values, so the binding only gives access to views. Instances come
 * from the static inflate or bind methods. These all pass the same layout id to the
 * ViewDataBinding helpers and use the default binding component unless one is given.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

/**
 * Each field is set once in the constructor; the implementation reads each one from a fixed slot
 * of the mapped view array.
 */
public abstract class IncForMensesRecordInfoNoContentBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderMaterialButton btnDoSth;

  @NonNull
  public final ImageView imgNoContentTip;

  @NonNull
  public final TextView tvNoContentTip;

  @NonNull
  public final View vRecordDivider;

  protected IncForMensesRecordInfoNoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundBorderMaterialButton btnDoSth, ImageView imgNoContentTip,
      TextView tvNoContentTip, View vRecordDivider) {
    // The implementation passes a local field count of 0, since there is nothing to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDoSth = btnDoSth;
    this.imgNoContentTip = imgNoContentTip;
    this.tvNoContentTip = tvNoContentTip;
    this.vRecordDivider = vRecordDivider;
  }

  /**
   * The parent supplies layout params and, when attachToRoot is true, becomes the view's new
   * parent.
   */
  @NonNull
  public static IncForMensesRecordInfoNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncForMensesRecordInfoNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncForMensesRecordInfoNoContentBinding>inflateInternal(inflater, R.layout.inc_for_menses_record_info_no_content, root, attachToRoot, component);
  }

  /**
   * Returns a detached root with no parent layout params.
   */
  @NonNull
  public static IncForMensesRecordInfoNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncForMensesRecordInfoNoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncForMensesRecordInfoNoContentBinding>inflateInternal(inflater, R.layout.inc_for_menses_record_info_no_content, null, false, component);
  }

  /**
   * The view must be a root inflated from this layout; the layout id lets the lookup pick this
   * binding class.
   */
  public static IncForMensesRecordInfoNoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncForMensesRecordInfoNoContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncForMensesRecordInfoNoContentBinding)bind(component, view, R.layout.inc_for_menses_record_info_no_content);
  }
}
