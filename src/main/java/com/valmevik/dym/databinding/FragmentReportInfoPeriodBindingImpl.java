/*
 * Binds a report layout's three count text views to integer LiveData values held by a
 * ReportInfoViewModel and keeps them current. A long mask of dirty flags records what changed.
 * setViewModel and invalidateAll set broad flags, and LiveData callbacks arriving through
 * onFieldChange set one flag each; every one of these ends in a rebind request. executeBindings
 * then takes and clears the mask under the object lock. It re-reads only the LiveData whose masks
 * match, re-registers observers on them and writes each value's decimal string to its text view.
 * Views without expressions are handed to the superclass once, in the constructor.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

/**
 * During construction views sit in a 13-entry array: the root at slot 0, three text views at 1 to
 * 3, the loader container at 4, and the views listed in sViewsWithIds at 5 to 12.
 */
public class FragmentReportInfoPeriodBindingImpl extends FragmentReportInfoPeriodBinding  {

    /**
     * Null because no layout is resolved through the include mechanism; the failed-load view at
     * slot 5 is wrapped instead by calling IncForDefaultDataLoadFailedBinding.bind in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array, so
     * mapBindings can place the view there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_failed, 5);
        sViewsWithIds.put(R.id.cl_total_container, 6);
        sViewsWithIds.put(R.id.tv_menses_day_total_label, 7);
        sViewsWithIds.put(R.id.tv_menses_interval_label, 8);
        sViewsWithIds.put(R.id.tv_menses_day_count_label, 9);
        sViewsWithIds.put(R.id.tv_sub_title, 10);
        sViewsWithIds.put(R.id.refresher, 11);
        sViewsWithIds.put(R.id.rv_report, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentReportInfoPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 13 slots, indexes 0 through 12, which must reach the highest slot
        // put in sViewsWithIds; a smaller count would leave no room for slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentReportInfoPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observer slots, matching the LiveData registrations at
        // indexes 0, 1 and 2 in executeBindings. Each cast must match the layout's view type or a
        // ClassCastException is thrown. An empty slot 5 gives a null included binding rather than
        // an error.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , bindings[5] != null ? IncForDefaultDataLoadFailedBinding.bind((View) bindings[5]) : null
            , (com.telvilia.framework.ui.widget.container.LoaderContainerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.valmevik.dym.ui.common.widget.UnderlineEffectTextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.valmevik.dym.ui.common.widget.UnderlineEffectTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.valmevik.dym.ui.common.widget.UnderlineEffectTextView) bindings[8]
            , (com.valmevik.dym.ui.common.widget.UnderlineEffectTextView) bindings[10]
            );
        // Clears the tags by which mapBindings located these five views, now that they are held in
        // fields.
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMensesDayCount.setTag(null);
        this.tvMensesDayTotal.setTag(null);
        this.tvMensesDescription.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, so the texts show view model values once one is set and
        // null text until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 0x10 is in all three update masks (0x19, 0x1a,
                // 0x1c), so on its own it makes executeBindings refresh every text view and
                // re-register every LiveData.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag counts as pending, including one set by a LiveData callback that has
            // not yet been executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted, and its value is cast to ReportInfoViewModel, so
        // another type throws ClassCastException. Any other id returns false to tell the caller
        // this layout has no such variable.
        if (13 == variableId) {
            setViewModel((com.valmevik.dym.uim.main.report.ReportInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.main.report.ReportInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is in every update mask, so a new view model, even null, re-reads all three
            // LiveData fields and moves the observers to them.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property 13 before requesting the rebind that applies the new
        // values.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, so 0, 1 and 2 stand for
        // dymContinue, dymPeriod and allDays; any other index reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDymContinue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDymPeriod((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAllDays((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDymContinue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDymContinue, int fieldId) {
        // fieldId 0 is the whole-object change sent when the LiveData value changes. Returning
        // true leads the caller to request a rebind, and flag 0x1 limits that pass to
        // tvMensesDayCount.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDymPeriod(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDymPeriod, int fieldId) {
        // Sets flag 0x2, which only the dymPeriod mask 0x1a tests, so only tvMensesDescription is
        // redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllDays(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAllDays, int fieldId) {
        // Sets flag 0x4, tested only by the allDays mask 0x1c, which redraws tvMensesDayTotal.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change that arrives while this
        // method runs sets a fresh flag and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDymPeriodInteger = null;
        java.lang.String viewModelDymContinueInteger = null;
        com.valmevik.dym.uim.main.report.ReportInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelAllDaysInteger = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAllDays = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDymContinue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDymPeriod = null;
        java.lang.Integer viewModelDymPeriodGetValue = null;
        java.lang.Integer viewModelDymContinueGetValue = null;
        java.lang.Integer viewModelAllDaysGetValue = null;

        // 0x19 is 0x10 | 0x8 | 0x1: a full invalidation, a new view model or a dymContinue change.
        // Example: if only dymPeriod changed, the mask is 0x2, and 0x2 & 0x19 is 0, so this block
        // is skipped.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dymContinue
                    viewModelDymContinue = viewModel.getDymContinue();
                }
                // Runs even when the view model is null, so a null view model detaches the
                // observer from whatever LiveData was registered at slot 0 before.
                updateLiveDataRegistration(0, viewModelDymContinue);


                if (viewModelDymContinue != null) {
                    // read viewModel.dymContinue.getValue()
                    viewModelDymContinueGetValue = viewModelDymContinue.getValue();
                }


                // A LiveData with no value leaves the string null, giving the view null text; a
                // value of 28 becomes "28".
                if (viewModelDymContinueGetValue != null) {
                    // read viewModel.dymContinue.getValue().toString()
                    viewModelDymContinueInteger = viewModelDymContinueGetValue.toString();
                }
        }
        // 0x1a is 0x10 | 0x8 | 0x2; the same read, register and convert steps apply to dymPeriod
        // at observer slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.dymPeriod
                    viewModelDymPeriod = viewModel.getDymPeriod();
                }
                updateLiveDataRegistration(1, viewModelDymPeriod);


                if (viewModelDymPeriod != null) {
                    // read viewModel.dymPeriod.getValue()
                    viewModelDymPeriodGetValue = viewModelDymPeriod.getValue();
                }


                if (viewModelDymPeriodGetValue != null) {
                    // read viewModel.dymPeriod.getValue().toString()
                    viewModelDymPeriodInteger = viewModelDymPeriodGetValue.toString();
                }
        }
        // 0x1c is 0x10 | 0x8 | 0x4, covering allDays at observer slot 2.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.allDays
                    viewModelAllDays = viewModel.getAllDays();
                }
                updateLiveDataRegistration(2, viewModelAllDays);


                if (viewModelAllDays != null) {
                    // read viewModel.allDays.getValue()
                    viewModelAllDaysGetValue = viewModelAllDays.getValue();
                }


                if (viewModelAllDaysGetValue != null) {
                    // read viewModel.allDays.getValue().toString()
                    viewModelAllDaysInteger = viewModelAllDaysGetValue.toString();
                }
        }
        // Views are written after all reads, using the same masks as the reads, so each view is
        // set exactly when its string was recomputed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMensesDayCount, viewModelDymContinueInteger);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMensesDayTotal, viewModelAllDaysInteger);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // dymPeriod, not allDays, feeds tvMensesDescription.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMensesDescription, viewModelDymPeriodInteger);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dymContinue
        flag 1 (0x2L): viewModel.dymPeriod
        flag 2 (0x4L): viewModel.allDays
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
