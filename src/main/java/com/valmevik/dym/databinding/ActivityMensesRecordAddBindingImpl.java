/*
 * Binds the record-add screen's layout to a MensesRecordAddViewModel and shows or hides views
 * according to the view model's data-load state. The constructor maps the inflated tree into an
 * 11-slot array, passes the slots to the superclass fields, clears the view tags and calls
 * invalidateAll so the first frame gets bound. setViewModel and the LiveData change callback set
 * bits in mDirtyFlags under the object's lock. executeBindings takes and clears those bits,
 * re-registers the LiveData observer, reads the current LoaderState and sets the visibility of
 * five views from it.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public class ActivityMensesRecordAddBindingImpl extends ActivityMensesRecordAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 10 belong to views found by their id; slots 0 to 5 hold views that carry
        // binding expressions, which mapBindings finds by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inc_load_failed, 6);
        sViewsWithIds.put(R.id.inc_load_process, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.btn_done, 9);
        sViewsWithIds.put(R.id.pccv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public ActivityMensesRecordAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMensesRecordAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only index 0, viewModel.dataLoadState,
        // matching case 0 in onFieldChange. Slots 6 and 7 are include roots, wrapped in their own
        // binding classes only when present and passed as null otherwise.
        super(bindingComponent, root, 1
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[9]
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , bindings[6] != null ? IncForDefaultDataLoadFailedBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? IncForDefaultDataLoadProcessBinding.bind((android.view.View) bindings[7]) : null
            , (com.valmevik.dym.ui.common.widget.PageCloudCurtainView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // These views were located through their binding tags; clearing the tags leaves
        // View.getTag free for other use.
        this.btnRetry.setTag(null);
        this.flContainer.setTag(null);
        this.imgBgBottom.setTag(null);
        this.imgNextStep.setTag(null);
        // This inner ConstraintLayout has no public field and is shown whenever the state is not
        // Succeed.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Storing the binding on the root lets DataBindingUtil find this instance again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) lies inside the 0x7 mask that executeBindings tests, so it forces a
                // full recompute. Assigning instead of OR-ing is enough because every bit uses
                // that same mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 13 is the viewModel variable; any other id returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        // 13: viewModel variable id
        if (13 == variableId) {
            setViewModel((com.valmevik.dym.uim.main.record.MensesRecordAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valmevik.dym.uim.main.record.MensesRecordAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model itself is not observed, only its LiveData. Flag 1 makes
            // executeBindings fetch dataLoadState from the new view model and move the observer
            // onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataLoadState((androidx.lifecycle.MutableLiveData<com.telvilia.framework.ui.widget.container.LoaderState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataLoadState(androidx.lifecycle.MutableLiveData<com.telvilia.framework.ui.widget.container.LoaderState> ViewModelDataLoadState, int fieldId) {
        // Field id 0 is the whole-value change reported for the LiveData; any other id returns
        // false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.telvilia.framework.ui.widget.container.LoaderState> viewModelDataLoadState = null;
        int viewModelDataLoadStateValueFailedViewVISIBLEViewGONE = 0;
        int viewModelDataLoadStateValueSucceedViewVISIBLEViewGONE = 0;
        int viewModelDataLoadStateValueSucceedViewGONEViewVISIBLE = 0;
        com.valmevik.dym.uim.main.record.MensesRecordAddViewModel viewModel = mViewModel;
        com.telvilia.framework.ui.widget.container.LoaderState viewModelDataLoadStateValue = null;
        boolean viewModelDataLoadStateValueSucceed = false;
        boolean viewModelDataLoadStateValueFailed = false;
        boolean viewModelDataLoadStateValueNotSucceed = false;

        // 0x7 covers all three input flags, so a change to any of them recomputes every
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataLoadState
                    viewModelDataLoadState = viewModel.getDataLoadState();
                }
                // Also called with null, which drops the observer on a previous view model's
                // LiveData so that LiveData stops driving these views.
                updateLiveDataRegistration(0, viewModelDataLoadState);

                // With no view model, no LiveData or a null value, Succeed and Failed are both
                // false and NotSucceed is true, so only mboundView3 ends up visible.
                if (viewModelDataLoadState != null) {
                    // read viewModel.dataLoadState.getValue()
                    viewModelDataLoadStateValue = viewModelDataLoadState.getValue();
                }

                // read viewModel.dataLoadState.getValue() == com.telvilia.framework.ui.widget.container.LoaderState.Succeed
                viewModelDataLoadStateValueSucceed = (viewModelDataLoadStateValue) == (com.telvilia.framework.ui.widget.container.LoaderState.Succeed);
                // read viewModel.dataLoadState.getValue() == com.telvilia.framework.ui.widget.container.LoaderState.Failed
                viewModelDataLoadStateValueFailed = (viewModelDataLoadStateValue) == (com.telvilia.framework.ui.widget.container.LoaderState.Failed);
                // read viewModel.dataLoadState.getValue() != com.telvilia.framework.ui.widget.container.LoaderState.Succeed
                viewModelDataLoadStateValueNotSucceed = (viewModelDataLoadStateValue) != (com.telvilia.framework.ui.widget.container.LoaderState.Succeed);

                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelDataLoadStateValueSucceed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelDataLoadStateValueFailed) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelDataLoadStateValueNotSucceed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: Succeed shows flContainer, imgBgBottom and imgNextStep and hides
                // btnRetry and mboundView3. Failed shows btnRetry and mboundView3 and hides the
                // other three. Any other state shows only mboundView3.
                viewModelDataLoadStateValueSucceedViewVISIBLEViewGONE = ((viewModelDataLoadStateValueSucceed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelDataLoadStateValueFailedViewVISIBLEViewGONE = ((viewModelDataLoadStateValueFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelDataLoadStateValueSucceedViewGONEViewVISIBLE = ((viewModelDataLoadStateValueNotSucceed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same mask as the reads above, so the views are only touched when those values were just
        // computed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnRetry.setVisibility(viewModelDataLoadStateValueFailedViewVISIBLEViewGONE);
            this.flContainer.setVisibility(viewModelDataLoadStateValueSucceedViewVISIBLEViewGONE);
            this.imgBgBottom.setVisibility(viewModelDataLoadStateValueSucceedViewVISIBLEViewGONE);
            this.imgNextStep.setVisibility(viewModelDataLoadStateValueSucceedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelDataLoadStateValueSucceedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataLoadState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
