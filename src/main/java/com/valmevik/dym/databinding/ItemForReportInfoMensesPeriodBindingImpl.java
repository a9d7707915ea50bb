/*
 * Concrete binding for the item_for_report_info_menses_period layout. The public constructor lets
 * mapBindings collect the root and two id-tagged views into a three-slot array, and the private
 * one hands the list and text views to the parent and tags the root with this binding. No
 * expressions are evaluated. invalidateAll sets a dirty flag and requests a rebind,
 * hasPendingBindings reports whether the flag is set, and executeBindings only clears it.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.listview.ExpandedListView;

/**
 * 经期详情
 * */
public class ItemForReportInfoMensesPeriodBindingImpl extends ItemForReportInfoMensesPeriodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: tv_year to 1 and lv_content to 2.
        // Slot 0 holds the root, which gives the count of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_year, 1);
        sViewsWithIds.put(R.id.lv_content, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemForReportInfoMensesPeriodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemForReportInfoMensesPeriodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match sViewsWithIds, so bindings[2] becomes the ExpandedListView and
        // bindings[1] the TextView. Swapping the slots would throw ClassCastException.
        super(bindingComponent, root, 0
            , (ExpandedListView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clear the tag on the slot-0 view after mapBindings has run and before setRootTag stores
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set. This first call from the constructor
                // narrows it to bit 0.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released. Only the flag write needs the lock.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole binding step. After it, hasPendingBindings returns false
            // until invalidateAll sets bit 0 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
