/*
 * Shows a report view model's average weight and average BMI, both LiveData strings, in two text
 * views, using Android data binding. The constructor takes the layout's views from a slot array,
 * hands them to the superclass, clears their tags and calls invalidateAll so the first pass binds
 * everything. mDirtyFlags holds one bit per input: 0x1 for the weight LiveData, 0x2 for the BMI
 * LiveData, 0x4 for the view model and 0x8 for a full refresh. setViewModel and onFieldChange set
 * these bits, and executeBindings takes and clears them under the same lock, then recomputes only
 * the texts whose inputs changed.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public class FragmentReportInfoWeightBindingImpl extends FragmentReportInfoWeightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds maps view ids to slot indexes 4 to 7 of the bindings array, and
        // mapBindings fills slots 0 to 3 from the layout's bound views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_empty, 4);
        sViewsWithIds.put(R.id.lc_failed, 5);
        sViewsWithIds.put(R.id.refresher, 6);
        sViewsWithIds.put(R.id.lc_report, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentReportInfoWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each index 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentReportInfoWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the LiveData slots 0 and 1 used by
        // onFieldChange. Slots 4 and 5 are included layouts, wrapped in their own bindings only
        // when present, and the other slots are cast straight to their view types.
        super(bindingComponent, root, 2
            , bindings[4] != null ? com.valmevik.dym.databinding.IncForDefaultDataLoadEmptyBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? com.valmevik.dym.databinding.IncForDefaultDataLoadFailedBinding.bind((View) bindings[5]) : null
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (com.telvilia.framework.ui.widget.container.LoaderContainerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views, so they carry no binding tag
        // afterwards.
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBmi.setTag(null);
        this.tvWeight.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all bindings as dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits, and nothing is lost because 0x8 passes
                // both masks in executeBindings (0xd and 0xe), so both texts are recomputed.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Checks whether the composite has any pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * setVariable
     * @param variableId The variable ID of the variable that exists in the layout. The variables are generated in the BR class by data binding.
     * @param variable The variable object.
     * @return <code>true</code> if variable was set, <code>false</code> otherwise
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 5 returns false, which tells the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((com.valmevik.dym.uim.main.report.ReportWeightInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.main.report.ReportWeightInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xe, so a new view model re-reads both LiveData
            // fields and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * onFieldChange
     * @param localFieldId The id of the LiveData field within its ViewDataBinding
     * @param object The LiveData field
     * @param fieldId The field identifier. Use {@code BR._all} for a general change.
     * @return true if the LiveData has changed and should force a rebind, false otherwise
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, 0 for
        // weight and 1 for BMI. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvgWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvgBMI((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvgWeight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvgWeight, int fieldId) {
        // 0 is BR._all, a general change
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies only in mask 0xd, so only the weight text is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgBMI(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvgBMI, int fieldId) {
        // 0 is BR._all, a general change
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 lies only in mask 0xe, so only the BMI text is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvgWeightGet = null;
        java.lang.String tvWeightAndroidStringKgViewModelAvgWeightEmptyNVIewmodelAvgWeightGet = null;
        com.valmevik.dym.uim.main.report.ReportWeightInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvgBMI = null;
        java.lang.String viewModelAvgBMIGet = null;
        java.lang.String viewModelAvgBMIEmptyNTvBmiGetViewModelAvgBMI = null;
        boolean viewModelAvgBMIEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvgWeight = null;
        boolean viewModelAvgWeightEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1 together: a full refresh, a new view model or a weight
            // change. For example, "72.5" becomes "72.5kg", and null or "" becomes "-  kg".
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avgWeight
                        viewModelAvgWeight = viewModel.getAvgWeight();
                    }
                    // Observes slot 0 on the current LiveData, so its later changes reach
                    // onFieldChange. Passing null when there is no view model drops the earlier
                    // observation.
                    updateLiveDataRegistration(0, viewModelAvgWeight);


                    if (viewModelAvgWeight != null) {
                        // read viewModel.avgWeight.getValue()
                        viewModelAvgWeightGet = viewModelAvgWeight.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.avgWeight.getValue())
                    viewModelAvgWeightEmpty = android.text.TextUtils.isEmpty(viewModelAvgWeightGet);


                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelAvgWeightEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read (TextUtils.isEmpty(viewModel.avgWeight.getValue()) ? "-  " : viewModel.avgWeight.getValue()) + "kg"
                        tvWeightAndroidStringKgViewModelAvgWeightEmptyNVIewmodelAvgWeightGet = (viewModelAvgWeightEmpty? "-  " : viewModelAvgWeightGet) + "kg";
                }
            // 0xe is 0x8, 0x4 and 0x2 together. For example, "22.1" is shown as it is, and null or
            // "" is shown as "-" with no unit.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avgBMI
                        viewModelAvgBMI = viewModel.getAvgBMI();
                    }
                    // Observes slot 1 in the same way, so BMI changes arrive as localFieldId 1.
                    updateLiveDataRegistration(1, viewModelAvgBMI);


                    if (viewModelAvgBMI != null) {
                        // read viewModel.avgBMI.getValue()
                        viewModelAvgBMIGet = viewModelAvgBMI.getValue();
                    }


                    // read TextUtils.isEmpty(viewModel.avgBMI.getValue())
                    viewModelAvgBMIEmpty = android.text.TextUtils.isEmpty(viewModelAvgBMIGet);


                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelAvgBMIEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.avgBMI.getValue()) ? "-" : viewModel.avgBMI.getValue()
                        viewModelAvgBMIEmptyNTvBmiGetViewModelAvgBMI = ((viewModelAvgBMIEmpty) ? ("-") : (viewModelAvgBMIGet));
                }
        }
        // Text is set only when its inputs changed. With only 0x1 set, for example, this block is
        // skipped and tvBmi keeps its current text.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBmi, viewModelAvgBMIEmptyNTvBmiGetViewModelAvgBMI);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, tvWeightAndroidStringKgViewModelAvgWeightEmptyNVIewmodelAvgWeightGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
