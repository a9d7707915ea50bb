/*
 * Keeps three text views in step with the sleep view model. executeBindings reads the view model's
 * average duration, wakeup and sleep LiveData strings and writes each one to its text view,
 * showing "-" when a value is null or empty. Changes arrive in two ways: setViewModel marks every
 * expression stale, while each observed LiveData reports through onFieldChange to a handler that
 * marks only its own expression. The marks are bits in mDirtyFlags, guarded by synchronized(this);
 * requestRebind schedules executeBindings, which takes and clears the bits and then updates only
 * the views whose masks match.
 */
package com.valmevik.dym.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.charts.BarChart;
import com.valmevik.dym.R;
import com.valmevik.dym.uim.main.report.ReportSleepInfoViewModel;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentReportInfoSleepBindingImpl extends FragmentReportInfoSleepBinding {

    /**
     * With no include table, the two included layouts are found by id like plain views and are
     * wrapped in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to slots 5 to 8 of the bindings
     * array; slots 0 to 4 are filled from tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_empty, 5);
        sViewsWithIds.put(R.id.lc_failed, 6);
        sViewsWithIds.put(R.id.refresher, 7);
        sViewsWithIds.put(R.id.bc_report, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentReportInfoSleepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 9 slots, 0 to 4 from view tags and 5 to 8 from the ids
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReportInfoSleepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of watched LiveData values, matching local field ids 0 to 2. Slot 2 goes
        // to tvWeight, which therefore shows the average duration, and an absent included layout
        // leaves its field null.
        super(bindingComponent, root, 3
            , (BarChart) bindings[8]
            , (bindings[5] != null) ? IncForDefaultDataLoadEmptyBinding.bind((View) bindings[5]) : null
            , (bindings[6] != null) ? IncForDefaultDataLoadFailedBinding.bind((View) bindings[6]) : null
            , (LoaderContainerView) bindings[1]
            , (SmartRefreshLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Tags used to locate views are cleared once the views are held in fields.
        this.loaderContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSleepTime.setTag(null);
        this.tvWakeupTime.setTag(null);
        this.tvWeight.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Fills every view on the first pass, before any LiveData has reported.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and lies inside every mask tested in
                // executeBindings (0x19, 0x1a, 0x1c, 0x1f), so the next pass recomputes all three
                // texts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate-all bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false for any other id tells the caller this layout has no such variable; a
        // wrong-typed value for id 5 fails the cast.
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((ReportSleepInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReportSleepInfoViewModel ViewModel) {
        // The field is written before the bit is set, so the pass this call triggers reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is inside all three expression masks, so replacing the view model re-reads
            // and re-registers all three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for duration, 1 for
        // wakeup, 2 for sleep. Returning true requests a rebind; other ids change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvgDurationTime((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAvgWakeupTime((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvgSleepTime((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means any property of the observed object changed
    private boolean onChangeViewModelAvgDurationTime(MutableLiveData<java.lang.String> ViewModelAvgDurationTime, int fieldId) {
        // Bit 0x1 appears only in the tvWeight mask 0x19, so the next pass redoes only that text;
        // 0x2 and 0x4 below do the same for the wakeup and sleep masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgWakeupTime(MutableLiveData<java.lang.String> ViewModelAvgWakeupTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvgSleepTime(MutableLiveData<java.lang.String> ViewModelAvgSleepTime, int fieldId) {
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
        // Taking and zeroing the bits in one locked step means a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvgDurationTimeValueInvalidateIfEmptySe = null;
        boolean viewModelAvgDurationTimeValueInvalidateIfEmptySe1 = false;
        MutableLiveData<java.lang.String> viewModelAvgDurationTime = null;
        java.lang.String viewModelAvgDurationTimeValue = null;
        boolean viewModelAvgWakeupTimeValueInvalidateIfEmptySe1 = false;
        MutableLiveData<java.lang.String> viewModelAvgWakeupTime = null;
        java.lang.String viewModelAvgWakeupTimeValue = null;
        boolean viewModelAvgSleepTimeValueInvalidateIfEmptySe1 = false;
        MutableLiveData<java.lang.String> viewModelAvgSleepTime = null;
        java.lang.String viewModelAvgSleepTimeValue = null;
        java.lang.String viewModelAvgWakeupTimeValueInvalidateIfEmptyS = null;
        java.lang.String viewModelAvgSleepTimeValueInvalidateIfEmptyS = null;
        ReportSleepInfoViewModel viewModel = mViewModel;

        // 0x1f covers bits 0 to 4: any LiveData change, a new view model, or invalidate-all.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines 0x1 for this LiveData, 0x8 for the view model and 0x10 for
            // invalidate-all.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.avgDurationTime
                    viewModelAvgDurationTime = null;
                    if (viewModel != null) {
                        viewModelAvgDurationTime = viewModel.getAvgDurationTime();
                    }
                    // Re-registering slot 0 on the LiveData just read keeps observation on the
                    // current view model; with no view model it passes null, which unregisters the
                    // slot.
                    updateLiveDataRegistration(0, viewModelAvgDurationTime);


                    // A null LiveData leaves the value null, so a missing view model, a null value
                    // and "" all display "-", while any non-empty string is shown unchanged.
                    if (viewModelAvgDurationTime != null) {
                        // read viewModel.avgDurationTime.getValue()
                        viewModelAvgDurationTimeValue = viewModelAvgDurationTime.getValue();
                    }

                    // read !TextUtils.isEmpty(viewModel.avgDurationTime.getValue())
                    viewModelAvgDurationTimeValueInvalidateIfEmptySe1 = !TextUtils.isEmpty(viewModelAvgDurationTimeValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelAvgDurationTimeValueInvalidateIfEmptySe1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read !TextUtils.isEmpty(viewModel.avgDurationTime.getValue()) ? viewModel.avgDurationTime.getValue() : "-"
                    viewModelAvgDurationTimeValueInvalidateIfEmptySe = viewModelAvgDurationTimeValueInvalidateIfEmptySe1
                        ? viewModelAvgDurationTimeValue
                        : "-";
            }
            // 0x1a = 0x2 | 0x8 | 0x10; same steps as the duration block, using slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.avgWakeupTime
                    viewModelAvgWakeupTime = null;
                    if (viewModel != null) {
                        viewModelAvgWakeupTime = viewModel.getAvgWakeupTime();
                    }
                    updateLiveDataRegistration(1, viewModelAvgWakeupTime);


                    if (viewModelAvgWakeupTime != null) {
                        // read viewModel.avgWakeupTime.getValue()
                        viewModelAvgWakeupTimeValue = viewModelAvgWakeupTime.getValue();
                    }

                    // read !TextUtils.isEmpty(viewModel.avgWakeupTime.getValue())
                    viewModelAvgWakeupTimeValueInvalidateIfEmptySe1 = !TextUtils.isEmpty(viewModelAvgWakeupTimeValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelAvgWakeupTimeValueInvalidateIfEmptySe1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !TextUtils.isEmpty(viewModel.avgWakeupTime.getValue()) ? viewModel.avgWakeupTime.getValue() : "-"
                    viewModelAvgWakeupTimeValueInvalidateIfEmptyS = viewModelAvgWakeupTimeValueInvalidateIfEmptySe1
                        ? viewModelAvgWakeupTimeValue
                        : "-";
            }
            // 0x1c = 0x4 | 0x8 | 0x10; same steps, using slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.avgSleepTime
                    viewModelAvgSleepTime = null;
                    if (viewModel != null) {
                        viewModelAvgSleepTime = viewModel.getAvgSleepTime();
                    }
                    updateLiveDataRegistration(2, viewModelAvgSleepTime);


                    if (viewModelAvgSleepTime != null) {
                        // read viewModel.avgSleepTime.getValue()
                        viewModelAvgSleepTimeValue = viewModelAvgSleepTime.getValue();
                    }

                    // read !TextUtils.isEmpty(viewModel.avgSleepTime.getValue())
                    viewModelAvgSleepTimeValueInvalidateIfEmptySe1 = !TextUtils.isEmpty(viewModelAvgSleepTimeValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelAvgSleepTimeValueInvalidateIfEmptySe1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read !TextUtils.isEmpty(viewModel.avgSleepTime.getValue()) ? viewModel.avgSleepTime.getValue() : "-"
                    viewModelAvgSleepTimeValueInvalidateIfEmptyS = viewModelAvgSleepTimeValueInvalidateIfEmptySe1
                        ? viewModelAvgSleepTimeValue
                        : "-";
            }
        }
        // Example: if only the wakeup LiveData changed, dirtyFlags is 0x2; 0x2 & 0x1c and 0x2 &
        // 0x19 are 0 while 0x2 & 0x1a is not, so only tvWakeupTime is set.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvSleepTime, viewModelAvgSleepTimeValueInvalidateIfEmptyS);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.tvWakeupTime, viewModelAvgWakeupTimeValueInvalidateIfEmptyS);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvWeight, viewModelAvgDurationTimeValueInvalidateIfEmptySe);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.avgDurationTime
        flag 1 (0x2L): viewModel.avgWakeupTime
        flag 2 (0x4L): viewModel.avgSleepTime
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !TextUtils.isEmpty(viewModel.avgDurationTime.getValue()) is true
        flag 6 (0x40L): !TextUtils.isEmpty(viewModel.avgDurationTime.getValue()) is false
        flag 7 (0x80L): !TextUtils.isEmpty(viewModel.avgSleepTime.getValue()) is true
        flag 8 (0x100L): !TextUtils.isEmpty(viewModel.avgSleepTime.getValue()) is false
        flag 9 (0x200L): !TextUtils.isEmpty(viewModel.avgWakeupTime.getValue()) is true
        flag 10 (0x400L): !TextUtils.isEmpty(viewModel.avgWakeupTime.getValue()) is false
    flag mapping end*/
}
