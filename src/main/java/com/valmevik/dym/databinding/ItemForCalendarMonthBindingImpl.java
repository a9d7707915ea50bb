/*
 * Implements the calendar month binding. The constructor maps one view into bindings[0], stores it
 * as cm and calls invalidateAll. mDirtyFlags, always read and written under synchronized(this),
 * records whether a rebind is pending. executeBindings only clears it, and setVariable and
 * onFieldChange accept input without changing any state.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemForCalendarMonthBindingImpl extends ItemForCalendarMonthBinding {

    /**
     * Both are null, so mapBindings resolves views only through their binding tags, not through
     * included layouts or plain ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1L has every bit set, so the binding is dirty from field initialization until invalidateAll
     * narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemForCalendarMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of slots mapBindings fills, matching the single cm view read from
        // bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemForCalendarMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (com.valmevik.dym.core.widget.calendar.CalendarMonthView) bindings[0]
            );
        // Clears the tag that was used for mapping, then setRootTag attaches this binding to the
        // root view.
        this.cm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this returns true until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
