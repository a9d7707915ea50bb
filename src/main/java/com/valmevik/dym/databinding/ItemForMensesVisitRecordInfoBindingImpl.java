/*
 * Binds a menses visit record item: a ConstraintLayout root with a month header FrameLayout, a
 * MensesVisitMonthCalendarView and a month TextView, all passed to the base class. Its only state
 * is a dirty flag. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets
 * it to 0, and hasPendingBindings is true while it is non-zero.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.calendar.MensesVisitMonthCalendarView;

/**
 * Binding for item_for_menses_visit_record_info with no variables or observable fields. The three views are mapped by id.
 */
public class ItemForMensesVisitRecordInfoBindingImpl extends ItemForMensesVisitRecordInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 match the casts in the constructor below. Slot 0 is the root, which gives
        // the size of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.fl_month_header, 1);
        sViewsWithIds.put(R.id.mvmcv_record, 2);
        sViewsWithIds.put(R.id.tv_month, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemForMensesVisitRecordInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemForMensesVisitRecordInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the view with that id having the listed type. For example, if
        // fl_month_header is not a FrameLayout, construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (MensesVisitMonthCalendarView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping read from the root before setRootTag records this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer runs before this body, so the flag ends up at 1 here, not at its
        // initial all-ones value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is accepted without storing anything, since no variables exist here.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Once this reset runs, hasPendingBindings returns false until invalidateAll is called
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
