/*
 * Base data-binding type for the wheel choice item layout. It declares no views or variables
 * beyond what ViewDataBinding holds. Every inflate and bind overload ends in inflateInternal or
 * bind with R.layout.item_for_menses_property_choice_wheel_item. The shorter forms fill in
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass is what the library's mapper
 * returns.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

/**
 * Binding for the item_for_menses_property_choice_wheel_item layout, which holds only its root.
 */
public abstract class ItemForMensesPropertyChoiceWheelItemBinding extends ViewDataBinding {
  protected ItemForMensesPropertyChoiceWheelItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards _localFieldCount unchanged. The subclass shown passes 0, because the subclass has
    // no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemForMensesPropertyChoiceWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, for callers that have no DataBindingComponent of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForMensesPropertyChoiceWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and casts the mapper's binding
    // for this layout id to this type.
    return ViewDataBinding.<ItemForMensesPropertyChoiceWheelItemBinding>inflateInternal(inflater, R.layout.item_for_menses_property_choice_wheel_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForMensesPropertyChoiceWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForMensesPropertyChoiceWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so no layout params from a parent are applied to the
    // root.
    return ViewDataBinding.<ItemForMensesPropertyChoiceWheelItemBinding>inflateInternal(inflater, R.layout.item_for_menses_property_choice_wheel_item, null, false, component);
  }

  public static ItemForMensesPropertyChoiceWheelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForMensesPropertyChoiceWheelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the mapper maps this layout id to a subclass of this type.
    return (ItemForMensesPropertyChoiceWheelItemBinding)bind(component, view, R.layout.item_for_menses_property_choice_wheel_item);
  }
}
