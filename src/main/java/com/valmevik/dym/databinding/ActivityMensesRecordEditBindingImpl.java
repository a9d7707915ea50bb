/*
 * Binds the record-edit screen's layout to a MensesRecordEditViewModel, keeping tvDate and
 * tvWeekName in step with the view model's choiceDateStr and choiceWeekStr. The view model is
 * observed as local field 0, so its property notifications arrive in onChangeViewModel, which sets
 * one dirty bit per property, while setViewModel sets the whole-object bit. executeBindings takes
 * and clears the bits under the lock, then uses masks so that only the text whose input changed is
 * read and set. The constructor maps 16 slots and calls invalidateAll for the first pass.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public class ActivityMensesRecordEditBindingImpl extends ActivityMensesRecordEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 15 are found by id; slots 0 to 3 are the root, tvWeekName, tvDate and
        // loaderContainer, found by their binding tags.
        sViewsWithIds.put(R.id.lc_failed, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.cl_time_container, 6);
        sViewsWithIds.put(R.id.img_date_arrow, 7);
        sViewsWithIds.put(R.id.img_girl_rabbit, 8);
        sViewsWithIds.put(R.id.tv_talk, 9);
        sViewsWithIds.put(R.id.v_bg, 10);
        sViewsWithIds.put(R.id.refresher, 11);
        sViewsWithIds.put(R.id.rv_menses_status, 12);
        sViewsWithIds.put(R.id.fl_btn_save, 13);
        sViewsWithIds.put(R.id.btn_save, 14);
        sViewsWithIds.put(R.id.img_record_duck, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMensesRecordEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityMensesRecordEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor; each cast must match the view
        // type at that slot.
        super(bindingComponent, root, 1
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , bindings[4] != null ? IncForDefaultDataLoadFailedBinding.bind((android.view.View) bindings[4]) : null
            , (com.telvilia.framework.ui.widget.container.LoaderContainerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[10]
            );
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvWeekName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in both masks, 0xd (1101) and 0xb (1011), so both texts are
                // refreshed on the first pass.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.valmevik.dym.uim.main.record.MensesRecordEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valmevik.dym.uim.main.record.MensesRecordEditViewModel ViewModel) {
        // Registering the view model as observed field 0 routes its property notifications to
        // onFieldChange; a new object replaces the old listener and null removes it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new view model re-reads both strings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.valmevik.dym.uim.main.record.MensesRecordEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.valmevik.dym.uim.main.record.MensesRecordEditViewModel ViewModel, int fieldId) {
        // Field id 0 is the notification for all properties, handled like a new view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 3: choiceWeekStr
        else if (fieldId == 3) {
            // Bit 0x2 is only in mask 0xb, so only tvWeekName is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 2: choiceDateStr
        else if (fieldId == 2) {
            synchronized(this) {
                    // Bit 0x4 is only in mask 0xd, so only tvDate is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChoiceDateStr = null;
        java.lang.String viewModelChoiceWeekStr = null;
        com.valmevik.dym.uim.main.record.MensesRecordEditViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after a choiceDateStr change, dirty is 0x4. 0x4 & 0xd is 0x4, so the date
            // is read, and 0x4 & 0xb is 0, so the week is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null view model the string stays null, and the TextView is given null
                    // text.
                    if (viewModel != null) {
                        // read viewModel.choiceDateStr
                        viewModelChoiceDateStr = viewModel.getChoiceDateStr();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.choiceWeekStr
                        viewModelChoiceWeekStr = viewModel.getChoiceWeekStr();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text, which avoids needless relayouts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelChoiceDateStr);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeekName, viewModelChoiceWeekStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.choiceWeekStr
        flag 2 (0x4L): viewModel.choiceDateStr
        flag 3 (0x8L): null
    flag mapping end*/
}
