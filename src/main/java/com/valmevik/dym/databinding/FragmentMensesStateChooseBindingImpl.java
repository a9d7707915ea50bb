/*
 * Implements the binding for fragment_menses_state_choose by turning isMensesComing into the
 * backgrounds of two containers and the visibility of two images. The first constructor has
 * mapBindings collect the layout's views into a 22-slot array. The second passes the id-mapped
 * views to the parent, keeps three slots the parent has no field for, then marks everything dirty.
 * setIsMensesComing and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits under the lock and writes the views only when
 * bit 0x1 (variable changed) or bit 0x2 (invalidate) was set. Every read and write of mDirtyFlags
 * after construction happens inside synchronized(this).
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public class FragmentMensesStateChooseBindingImpl extends FragmentMensesStateChooseBinding {

    /**
     * Passed to mapBindings as null, so no included sub-layouts are resolved into the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, covering slots 5 to 21 only. Slots 0 to
     * 4 hold the root and the views that executeBindings writes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_bg_topper, 5);
        sViewsWithIds.put(R.id.tv_girl_bubble_msg, 6);
        sViewsWithIds.put(R.id.tv_rabbit_bubble_msg, 7);
        sViewsWithIds.put(R.id.v_anchor_duck, 8);
        sViewsWithIds.put(R.id.img_duck, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_sub_title, 11);
        sViewsWithIds.put(R.id.v_anchor_sub_title, 12);
        sViewsWithIds.put(R.id.tv_today, 13);
        sViewsWithIds.put(R.id.tv_today_date, 14);
        sViewsWithIds.put(R.id.cv_menses_coming, 15);
        sViewsWithIds.put(R.id.img_monster_come, 16);
        sViewsWithIds.put(R.id.img_monster_come_yes, 17);
        sViewsWithIds.put(R.id.tv_monster_come_yes, 18);
        sViewsWithIds.put(R.id.img_monster_gone, 19);
        sViewsWithIds.put(R.id.img_monster_gone_no, 20);
        sViewsWithIds.put(R.id.tv_monster_gone_no, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The parent has no fields for slots 1, 2 and 4, so they are kept here for executeBindings to
     * set background or visibility on.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public FragmentMensesStateChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover indices 0 through 21, the highest being tv_monster_gone_no at 21. The
        // array is read once by the next constructor and not stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMensesStateChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            );
        // Slots 0 to 4 are the views executeBindings writes. Each has its tag cleared,
        // cvMensesGone included even though the parent stores it.
        this.cvMensesGone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for this view can find
        // it.
        setRootTag(root);
        // Sets the dirty bits to 0x2 and requests a rebind, so the views get values even if
        // setIsMensesComing is never called. With no value stored they take the false case. This
        // call also replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any other pending bit adds nothing, because
                // executeBindings only tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so this stays true from construction until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 7 is the same id that setIsMensesComing passes to notifyPropertyChanged. A
            // non-Boolean variable throws ClassCastException at the cast. Any other id returns
            // false, telling the caller nothing was set.
            if (7 == variableId) {
                setIsMensesComing((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setIsMensesComing(@Nullable java.lang.Boolean IsMensesComing) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mIsMensesComing = IsMensesComing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 7, then schedules a binding pass on top of the dirty
        // bit set just above.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, matching the count of 0 given to the parent, so nothing
        // ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter call during the rest of
            // this pass therefore sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four results below come from the same value even if the setter runs
        // concurrently.
        java.lang.Boolean isMensesComing = mIsMensesComing;
        int isMensesGoneImgComeVisible = 0;
        android.graphics.drawable.Drawable cvMensesGoneAndroidDatabindingAdaptersViewBindingAdapterGetBackgroundCvMensesGoneAndroidxAppcompatContentResResourcesGetDrawableCvMensesGoneGetContextDrawableBgForMensesRecordAddMonsterUnselect = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsMensesComingBooleanViewGONEViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxIsMensesComingBooleanViewGONEViewVISIBLECoMensesIsMensesGoneImgGoneVisible = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsMensesComing = false;
        android.graphics.drawable.Drawable mboundView1AndroidDatabindingAdaptersViewBindingAdapterGetBackgroundMboundView1AndroidxAppcompatContentResResourcesGetDrawableMboundView1GetContextDrawableBgForMensesRecordAddMonsterSelected = null;

        // 0x3 combines the variable bit and the invalidate bit. With neither set, nothing is
        // computed or applied.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null value skips the unboxing and leaves the local boolean at false, so null
                // behaves exactly like false.
                if (isMensesComing != null) {
                    // read isMensesComing
                    androidxDatabindingViewDataBindingSafeUnboxIsMensesComing = androidx.databinding.ViewDataBinding.safeUnbox(isMensesComing);
                }
            // The flag picks one of two sets of four bits. They are ORed only into the local copy,
            // never into mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsMensesComing) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read isMensesComing ? View.VISIBLE : View.GONE
                isMensesGoneImgComeVisible = ((androidxDatabindingViewDataBindingSafeUnboxIsMensesComing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read isMensesComing ? @drawable/bg_for_menses_record_add_monster_unselect : @drawable/bg_for_menses_record_add_monster_selected
                cvMensesGoneAndroidDatabindingAdaptersViewBindingAdapterGetBackgroundCvMensesGoneAndroidxAppcompatContentResResourcesGetDrawableCvMensesGoneGetContextDrawableBgForMensesRecordAddMonsterUnselect = ((androidxDatabindingViewDataBindingSafeUnboxIsMensesComing) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(cvMensesGone.getContext(), R.drawable.bg_for_menses_record_add_monster_unselect)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(cvMensesGone.getContext(), R.drawable.bg_for_menses_record_add_monster_selected)));


                // read isMensesComing ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsMensesComingBooleanViewGONEViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxIsMensesComingBooleanViewGONEViewVISIBLECoMensesIsMensesGoneImgGoneVisible = ((androidxDatabindingViewDataBindingSafeUnboxIsMensesComing) ? ((androidxDatabindingViewDataBindingSafeUnboxIsMensesComing) ? (android.view.View.GONE) : (android.view.View.VISIBLE)) : (android.view.View.VISIBLE));


                // read isMensesComing ? @drawable/bg_for_menses_record_add_monster_selected : @drawable/bg_for_menses_record_add_monster_unselect
                mboundView1AndroidDatabindingAdaptersViewBindingAdapterGetBackgroundMboundView1AndroidxAppcompatContentResResourcesGetDrawableMboundView1GetContextDrawableBgForMensesRecordAddMonsterSelected = ((androidxDatabindingViewDataBindingSafeUnboxIsMensesComing) ? ((androidxDatabindingViewDataBindingSafeUnboxIsMensesComing) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_for_menses_record_add_monster_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_for_menses_record_add_monster_unselect))) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_for_menses_record_add_monster_unselect)));
        }
        // Each pair gets opposite values. With true, cvMensesGone gets the unselect drawable,
        // mboundView1 the selected one, mboundView2 becomes VISIBLE and mboundView4 GONE; false or
        // null swaps every pair.
        if ((dirtyFlags & 0x3L) != 0) {
            // The drawables are fetched through AppCompatResources with each view's own context on
            // every pass, not cached between passes.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cvMensesGone, cvMensesGoneAndroidDatabindingAdaptersViewBindingAdapterGetBackgroundCvMensesGoneAndroidxAppcompatContentResResourcesGetDrawableCvMensesGoneGetContextDrawableBgForMensesRecordAddMonsterUnselect);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDatabindingAdaptersViewBindingAdapterGetBackgroundMboundView1AndroidxAppcompatContentResResourcesGetDrawableMboundView1GetContextDrawableBgForMensesRecordAddMonsterSelected);
            // Visibility is an int constant from View, either VISIBLE or GONE here, never
            // INVISIBLE.
            this.mboundView2.setVisibility(isMensesGoneImgComeVisible);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsMensesComingBooleanViewGONEViewVISIBLEAndroidxDatabindingViewDataBindingSafeUnboxIsMensesComingBooleanViewGONEViewVISIBLECoMensesIsMensesGoneImgGoneVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
