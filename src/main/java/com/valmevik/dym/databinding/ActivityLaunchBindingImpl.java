/*
 * Binds the launch layout to a LaunchViewModel, showing the progress bar and loading text only
 * while the view model's isDataUpgradeEnabled LiveData holds true. setViewModel stores the view
 * model without observing it and only sets a dirty bit. The LiveData is registered in slot 0
 * during executeBindings, and its changes set flag 0x1 through onFieldChange. Each pass reads the
 * LiveData value, turns it into View.VISIBLE or View.GONE, and applies that visibility to both
 * views.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevik.dym.R;

public class ActivityLaunchBindingImpl extends ActivityLaunchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the animation view is found by ID, at index 3. Index 0 is the root, and indices 1
        // and 2 are the progress bar and loading text, located through their binding tags.
        sViewsWithIds.put(R.id.lottie_launch, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLaunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLaunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the isDataUpgradeEnabled LiveData.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pbLoading.setTag(null);
        this.tvLoadingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, a full refresh, which mask 0x7 in executeBindings includes.
                mDirtyFlags = 0x4L;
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
        // 13: viewModel variable id
        if (13 == variableId) {
            setViewModel((com.valmevik.dym.uim.launch.LaunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.launch.LaunchViewModel ViewModel) {
        // The view model is not registered as an observable. A re-read is triggered only by a new
        // setViewModel call (flag 0x2), not by a property change on the view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDataUpgradeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDataUpgradeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDataUpgradeEnabled, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDataUpgradeEnabled = null;
        int viewModelIsDataUpgradeEnabledViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataUpgradeEnabled = false;
        java.lang.Boolean viewModelIsDataUpgradeEnabledGetValue = null;
        com.valmevik.dym.uim.launch.LaunchViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // Mask 0x7 is flags 0, 1 and 2: the LiveData value, a new view model, or a full
                // refresh.
                if (viewModel != null) {
                    // read viewModel.isDataUpgradeEnabled
                    viewModelIsDataUpgradeEnabled = viewModel.isDataUpgradeEnabled();
                }
                // Registering slot 0 with the current LiveData, or with null when there is no view
                // model, moves the observer off any earlier instance.
                updateLiveDataRegistration(0, viewModelIsDataUpgradeEnabled);


                if (viewModelIsDataUpgradeEnabled != null) {
                    // read viewModel.isDataUpgradeEnabled.getValue()
                    viewModelIsDataUpgradeEnabledGetValue = viewModelIsDataUpgradeEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataUpgradeEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataUpgradeEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDataUpgradeEnabledGetValue);
            // Sets flag 4 (0x10) for true or flag 3 (0x8) for false in the local copy, matching
            // the last two entries of the flag mapping. The later check tests 0x7, so these bits
            // do not change which views are updated.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataUpgradeEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataUpgradeEnabled.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsDataUpgradeEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsDataUpgradeEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views receive the same visibility on every pass.
            this.pbLoading.setVisibility(viewModelIsDataUpgradeEnabledViewVISIBLEViewGONE);
            this.tvLoadingText.setVisibility(viewModelIsDataUpgradeEnabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDataUpgradeEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataUpgradeEnabled.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isDataUpgradeEnabled.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
