/*
 * Abstract binding for the activity_property_picker layout that holds typed references to its
 * views and declares no layout variables. The inflate and bind factories without a component
 * argument pass the default component from DataBindingUtil to the overloads that take one. Those
 * overloads let the data-binding runtime inflate or attach the layout and return the result as
 * this type.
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

/**
 * Callers use this type, while the instance they receive is built by the runtime for this layout.
 */
public abstract class ActivityPropertyPickerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContentContainer;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgSure;
    @NonNull
    public final com.valmevik.dym.core.widget.StrokeDividerView sdvLine;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBorderBottom;
    @NonNull
    public final View vBorderTop;
    @NonNull
    public final com.wx.wheelview.widget.WheelView wvProperty;

    /**
     * Stores the views handed in by the subclass; _localFieldCount tells the base class how many
     * observable slots to allocate.
     */
    @SuppressWarnings("unchecked")
    protected ActivityPropertyPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContent, androidx.constraintlayout.widget.ConstraintLayout clContentContainer
        , ImageView imgClose, ImageView imgSure, com.valmevik.dym.core.widget.StrokeDividerView sdvLine
        , TextView tvTitle, View vBorderBottom, View vBorderTop, com.wx.wheelview.widget.WheelView wvProperty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.clContentContainer = clContentContainer;
        this.imgClose = imgClose;
        this.imgSure = imgSure;
        this.sdvLine = sdvLine;
        this.tvTitle = tvTitle;
        this.vBorderBottom = vBorderBottom;
        this.vBorderTop = vBorderTop;
        this.wvProperty = wvProperty;
    }

    @NonNull
    public static ActivityPropertyPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPropertyPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the picker layout into root when attachToRoot is true; root may be null only if
        // it is not attached.
        return ViewDataBinding.<ActivityPropertyPickerBinding>inflateInternal(inflater, R.layout.activity_property_picker, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPropertyPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPropertyPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPropertyPickerBinding>inflateInternal(inflater, R.layout.activity_property_picker, null, false, component);
    }

    public static ActivityPropertyPickerBinding bind(@NonNull View view) {
        // Binds a view that already exists; the view must be the root of the picker layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPropertyPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning the binding registered for this layout id.
        return (ActivityPropertyPickerBinding)bind(component, view, R.layout.activity_property_picker);
    }
}
