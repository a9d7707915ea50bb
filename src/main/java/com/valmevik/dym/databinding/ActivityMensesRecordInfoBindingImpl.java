/*
 * Binds the activity_menses_record_info layout to a MensesRecordInfoViewModel and keeps the
 * year-month TextView showing the model's curChooseMonth LiveData. The constructor resolves every
 * view into a slot array, hands the slots to the base class and marks the binding dirty.
 * setViewModel and the change callbacks set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits in one locked step, then
 * re-reads curChooseMonth, moves the LiveData observation to the current instance and writes the
 * text. Local field 0 is the LiveData and local field 1 is the view model.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public class ActivityMensesRecordInfoBindingImpl extends ActivityMensesRecordInfoBinding {

    /**
     * No include entries are declared here, so the three included bindings are built in the
     * constructor from their plain root views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 24-entry bindings array. Slots 0 to 3 have no entry
        // here; those four views are the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_week_header, 4);
        sViewsWithIds.put(R.id.lc_failed, 5);
        sViewsWithIds.put(R.id.inc_date_intro, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.img_back, 8);
        sViewsWithIds.put(R.id.img_back_to_today, 9);
        sViewsWithIds.put(R.id.v_anchor_title_bar, 10);
        sViewsWithIds.put(R.id.refresher, 11);
        sViewsWithIds.put(R.id.toolbar_layout, 12);
        sViewsWithIds.put(R.id.cl_collapsing_content, 13);
        sViewsWithIds.put(R.id.vp_calendar, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.mwbv, 16);
        sViewsWithIds.put(R.id.cl_body_container, 17);
        sViewsWithIds.put(R.id.cl_content_container, 18);
        sViewsWithIds.put(R.id.tb_header, 19);
        sViewsWithIds.put(R.id.tb_duck, 20);
        sViewsWithIds.put(R.id.tb_mood, 21);
        sViewsWithIds.put(R.id.tb_rabbit, 22);
        sViewsWithIds.put(R.id.vp_container, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4. The
     * bits in use are 0x1 for curChooseMonth changes, 0x2 for a new or changed view model, and 0x4
     * for a full invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMensesRecordInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 24 slots, which matches the highest
        // index, 23, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMensesRecordInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the two cases in onFieldChange.
        // An included layout whose slot is empty gets null instead of a binding.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (bindings[6] != null) ? IncForMensesRecordInfoDateIntroBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[5] != null) ? IncForDefaultDataLoadFailedBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[4] != null) ? IncForWeekHeaderContainerBinding.bind((android.view.View) bindings[4]) : null
            , (com.telvilia.framework.ui.widget.container.LoaderContainerView) bindings[2]
            , (com.valmevik.dym.ui.common.widget.calendar.MensesWeekBarView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (com.google.android.material.tabs.TabItem) bindings[20]
            , (com.valmevik.dym.ui.common.widget.MyTabLayout) bindings[19]
            , (com.google.android.material.tabs.TabItem) bindings[21]
            , (com.google.android.material.tabs.TabItem) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[23]
            );
        // Clears the tags on the views taken from slots 0 to 3, so the layout's binding tags do
        // not stay on the live views.
        this.appbarLayout.setTag(null);
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvYearMonth.setTag(null);
        // Ties this binding to the root view and then schedules the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone already passes the 0x7 mask in
                // executeBindings and forces a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left. The lock keeps this read
            // consistent with writers on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 maps to the view model. For any other id nothing is stored, and
        // returning false tells the caller the variable does not belong to this layout.
        if (5 == variableId) {
            setViewModel((com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel ViewModel) {
        // Registering before assigning moves the change listener from the previous model to this
        // one. With null, it only drops the old registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces that property 5 changed, then schedules a pass in which executeBindings sees
        // bit 0x2.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field slot: 0 is the LiveData registered in executeBindings and 1 is
        // the model registered in setViewModel. Returning true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurChooseMonth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurChooseMonth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurChooseMonth, int fieldId) {
        // Only fieldId 0 sets the month bit. Any other id is ignored and returns false, so no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel ViewModel, int fieldId) {
        // Same rule for the model itself: only fieldId 0 sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a change that arrives during
            // binding sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurChooseMonthGetValue = null;
        com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurChooseMonth = null;

        // Example: after setViewModel the snapshot is 0x2, and 0x2 & 0x7 is nonzero, so the month
        // is re-read. If no bit is set, both blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.curChooseMonth
                    viewModelCurChooseMonth = viewModel.getCurChooseMonth();
                }
                // Called even when the LiveData is null, so an old observation is removed when the
                // model or its LiveData goes away.
                updateLiveDataRegistration(0, viewModelCurChooseMonth);


                if (viewModelCurChooseMonth != null) {
                    // read viewModel.curChooseMonth.getValue()
                    viewModelCurChooseMonthGetValue = viewModelCurChooseMonth.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, no LiveData or no value, the text is set to null and the TextView
            // shows nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvYearMonth, viewModelCurChooseMonthGetValue);
        }
    }
}
