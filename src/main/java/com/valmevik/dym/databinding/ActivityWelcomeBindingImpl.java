/*
 * Binds a WelcomeViewModel to the welcome layout: two LiveData values switch container visibility
 * and a third supplies text. Setting the view model, or a change in a LiveData, ORs a bit into
 * mDirtyFlags (0x1 step, 0x2 loading, 0x4 tip text, 0x8 view model, 0x10 full invalidation) and
 * requests a rebind. executeBindings then takes and clears those bits under the same lock. It
 * re-reads and re-registers only the LiveData whose mask is hit, then applies the visibilities and
 * text. Observation is keyed by local field ids 0 to 2, which onFieldChange maps back to the same
 * bits.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevik.dym.R;

/**
 * Besides the inherited view fields, it keeps the root layout and one image view, which are bound
 * by expressions but exposed under no public name.
 */
public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the bindings array; ids map to slots 7 to 21, and
        // mapBindings fills the lower slots from views carrying binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_cloud, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_sub_title, 9);
        sViewsWithIds.put(R.id.barrier_words, 10);
        sViewsWithIds.put(R.id.cl_operate_board, 11);
        sViewsWithIds.put(R.id.tv_go_last_month, 12);
        sViewsWithIds.put(R.id.tv_date, 13);
        sViewsWithIds.put(R.id.tv_go_next_month, 14);
        sViewsWithIds.put(R.id.ll_week_header, 15);
        sViewsWithIds.put(R.id.vp_date_chooser, 16);
        sViewsWithIds.put(R.id.tv_unknown, 17);
        sViewsWithIds.put(R.id.img_duck, 18);
        sViewsWithIds.put(R.id.img_next_step, 19);
        sViewsWithIds.put(R.id.tv_next_step, 20);
        sViewsWithIds.put(R.id.img_ufo, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the bindings array size: the highest slot used, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields (ids 0, 1 and 2), matching the three
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[16]
            );
        // Each view that was mapped by tag has its tag reset to null once it is held in a field.
        this.clContainer.setTag(null);
        this.clContentContainer.setTag(null);
        this.llLoadingContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDuckInfo.setTag(null);
        this.vContainerSelector.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first pass to compute every expression, because 0x10 lies in all three masks
        // 0x19, 0x1a and 0x1c.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already selects every group, so
                // other pending bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set counts as pending, including the all-ones starting value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted; it goes to setViewModel, while any other id changes
        // nothing and returns false.
        if (13 == variableId) {
            setViewModel((com.valmevik.dym.uim.launch.WelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.launch.WelcomeViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model makes the next pass re-read every
            // LiveData and move each registration to the new instances.
            mDirtyFlags |= 0x8L;
        }
        // Notifies with the same id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration (0 step, 1 loading, 2 tip
        // text); an unknown index returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentStep((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIsContentLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDuckTipInfo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentStep(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentStep, int fieldId) {
        // Only fieldId 0 marks bit 0x1; returning true tells the base class a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsContentLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsContentLoading, int fieldId) {
        // Same rule as for the step, with bit 0x2 for the loading flag.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDuckTipInfo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDuckTipInfo, int fieldId) {
        // Same rule again, with bit 0x4 for the tip text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a bit set by a LiveData change
        // during this pass survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults cover a null view model or LiveData: a null Integer safe-unboxes to 0 and
        // a null Boolean to false.
        java.lang.Integer viewModelCurrentStepGetValue = null;
        java.lang.Boolean viewModelIsContentLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsContentLoading = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValue = 0;
        com.valmevik.dym.uim.launch.WelcomeViewModel viewModel = mViewModel;
        java.lang.String viewModelDuckTipInfoGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt3 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDuckTipInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCurrentStep = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt2 = false;
        int viewModelCurrentStepGetValueInt2View = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValueViewINVISIBLEViewVISIBLE = 0;
        int viewModelCurrentStepGetValueInt3View = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt3ViewVISIBLEViewGONE1 = 0;
        boolean viewModelCurrentStepGetValueInt3 = false;
        boolean viewModelCurrentStepGetValueInt2ViewModelCurrentStepGetValueInt3 = false;

        // 0x1f is the union of all five input bits; bits from 0x20 upward are set only in the
        // local copy, to record which branch each condition took.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means the step changed (0x1), the view model changed (0x8) or everything was
            // invalidated (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.currentStep
                            viewModelCurrentStep = viewModel.getCurrentStep();
                        }
                        // Registration runs even with null, so an observer on a previous view
                        // model's step LiveData is replaced or dropped.
                        updateLiveDataRegistration(0, viewModelCurrentStep);


                        if (viewModelCurrentStep != null) {
                            // read viewModel.currentStep.getValue()
                            viewModelCurrentStepGetValue = viewModelCurrentStep.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentStep.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentStepGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentStep.getValue()) != 2
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValue) != (2);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.currentStep.getValue()) == 2
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValue) == (2);
                    // Of the branch bits recorded here, only 0x10000 (step != 2) is read later, to
                    // decide whether the != 3 test runs.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt2) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt3) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read safeUnbox(viewModel.currentStep.getValue()) != 2 ? View.VISIBLE : View.GONE
                    viewModelCurrentStepGetValueInt2View = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read safeUnbox(viewModel.currentStep.getValue()) == 2 ? View.VISIBLE : View.INVISIBLE
                    viewModelCurrentStepGetValueInt3View = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt3) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x1a means the loading flag changed (0x2), the view model changed (0x8) or
            // everything was invalidated (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isContentLoading
                        viewModelIsContentLoading = viewModel.isContentLoading();
                    }
                    // Registers under local id 1, which onFieldChange maps back to bit 0x2.
                    updateLiveDataRegistration(1, viewModelIsContentLoading);


                    if (viewModelIsContentLoading != null) {
                        // read viewModel.isContentLoading.getValue()
                        viewModelIsContentLoadingGetValue = viewModelIsContentLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContentLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsContentLoadingGetValue);
                // A null flag unboxes to false, which shows the content and hides the loading
                // container.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValue) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                // read safeUnbox(viewModel.isContentLoading.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    // read safeUnbox(viewModel.isContentLoading.getValue()) ? View.INVISIBLE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValueViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0x1c means the tip text changed (0x4), the view model changed (0x8) or everything
            // was invalidated (0x10); the value reaches setText unchanged, even when it is null.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.duckTipInfo
                        viewModelDuckTipInfo = viewModel.getDuckTipInfo();
                    }
                    updateLiveDataRegistration(2, viewModelDuckTipInfo);


                    if (viewModelDuckTipInfo != null) {
                        // read viewModel.duckTipInfo.getValue()
                        viewModelDuckTipInfoGetValue = viewModelDuckTipInfo.getValue();
                    }
            }
        }

        // With step 2 this test is skipped, and the combined flag below is false in either case,
        // because its first operand is already false.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read safeUnbox(viewModel.currentStep.getValue()) != 3
                viewModelCurrentStepGetValueInt3 = (androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValue) != (3);
        }

        // Trace: step 3 gives true for != 2 and false for != 3, so the combined flag is false and
        // the image below is GONE; a null step unboxes to 0, so the flag is true.
        if ((dirtyFlags & 0x19L) != 0) {

                // read safeUnbox(viewModel.currentStep.getValue()) != 2 ? safeUnbox(viewModel.currentStep.getValue()) != 3 : false
                viewModelCurrentStepGetValueInt2ViewModelCurrentStepGetValueInt3 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt2) ? (viewModelCurrentStepGetValueInt3) : (false));
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelCurrentStepGetValueInt2ViewModelCurrentStepGetValueInt3) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // shown only while the current step is neither 2 nor 3
                androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt3ViewVISIBLEViewGONE1 = ((viewModelCurrentStepGetValueInt2ViewModelCurrentStepGetValueInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Loading true makes clContainer INVISIBLE, which keeps its layout space, and
        // llLoadingContainer VISIBLE; loading false gives VISIBLE and GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.clContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValueViewINVISIBLEViewVISIBLE);
            this.llLoadingContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsContentLoadingGetValueViewVISIBLEViewGONE);
        }
        // With step 2 the three views become VISIBLE, GONE and GONE; step 3 gives INVISIBLE, GONE
        // and VISIBLE; a null step acts as 0 and gives INVISIBLE, VISIBLE and VISIBLE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.clContentContainer.setVisibility(viewModelCurrentStepGetValueInt3View);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentStepGetValueInt3ViewVISIBLEViewGONE1);
            this.vContainerSelector.setVisibility(viewModelCurrentStepGetValueInt2View);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The tip text is written only when the view model, the tip LiveData or a full
            // invalidation marked this group.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuckInfo, viewModelDuckTipInfoGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
