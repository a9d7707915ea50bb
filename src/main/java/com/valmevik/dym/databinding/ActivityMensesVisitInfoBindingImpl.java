/*
 * Binds a MensesVisitInfoViewModel to the visit-info screen, where two Boolean LiveData values on
 * the view model show or hide the save button and the today image. setViewModel registers the
 * model, sets a dirty bit and asks for a rebind. executeBindings then reads the LiveData values,
 * registers observers on them and applies VISIBLE or GONE. Later LiveData changes come back
 * through onFieldChange, which only sets dirty bits, so the next executeBindings pass redoes the
 * work. All of this runs through mDirtyFlags, which is read and written under synchronized(this).
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.BR;
import com.valmevik.dym.R;

/**
 * Concrete binding whose dirty-bit layout is given by the flag mapping at the end of the class.
 */
public class ActivityMensesVisitInfoBindingImpl extends ActivityMensesVisitInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions, mapped to their slot in the bindings array;
        // slots 0 to 3 are the tagged views (root, today image, loader container, save button).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_week_header, 4);
        sViewsWithIds.put(R.id.lc_failed, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.refresher, 7);
        sViewsWithIds.put(R.id.rv_record, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMensesVisitInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, cover every view listed above plus the four tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMensesVisitInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for isSaveBtnVisible, 1 for isTodayBtnVisible and 2 for the
        // view model itself; the two included layouts are bound only when their root view was
        // found.
        super(bindingComponent, root, 3
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , bindings[5] != null ? IncForDefaultDataLoadFailedBinding.bind((android.view.View) bindings[5]) : null
            , bindings[4] != null ? IncForWeekHeaderContainerBinding.bind((android.view.View) bindings[4]) : null
            , (com.telvilia.framework.ui.widget.container.LoaderContainerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clearing the tags used by mapBindings to locate these views leaves them free for other
        // uses.
        this.btnSave.setTag(null);
        this.imgToday.setTag(null);
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass computes both visibilities even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used in executeBindings (0xd and 0xe), so both views
                // are recomputed; for example 0x8 & 0xd = 0x8, which is nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the field starts with all bits set, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13, the same id setViewModel notifies, is accepted; any other id
        // returns false and changes nothing.
        if (13 == variableId) {
            setViewModel((com.valmevik.dym.uim.main.record.MensesVisitInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.main.record.MensesVisitInfoViewModel ViewModel) {
        // Registers the model in slot 2, so its change callbacks reach onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model makes both LiveData values be read again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed at registration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSaveBtnVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsTodayBtnVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.valmevik.dym.uim.main.record.MensesVisitInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSaveBtnVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSaveBtnVisible, int fieldId) {
        // Only BR._all, the id used for a whole-object change, marks the value dirty; other field
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTodayBtnVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTodayBtnVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.valmevik.dym.uim.main.record.MensesVisitInfoViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSaveBtnVisible = null;
        com.valmevik.dym.uim.main.record.MensesVisitInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsTodayBtnVisible = null;
        java.lang.Boolean viewModelIsSaveBtnVisibleGetValue = null;
        int viewModelIsSaveBtnVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsTodayBtnVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelIsTodayBtnVisibleGetValue = null;
        boolean viewModelIsSaveBtnVisibleGetValueBoolean = false;
        boolean viewModelIsTodayBtnVisibleGetValueBoolean = false;

        // 0xf covers flags 0 to 3, all the inputs; the result bits 4 to 7 are not needed to enter.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: the save LiveData changed, the model changed, or everything
            // was invalidated; if only 0x2 is set, 0x2 & 0xd = 0 and the save button is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSaveBtnVisible
                        viewModelIsSaveBtnVisible = viewModel.isSaveBtnVisible();
                    }
                    // Called even when the value is null, so slot 0 follows whichever LiveData is
                    // current, including none.
                    updateLiveDataRegistration(0, viewModelIsSaveBtnVisible);


                    // With no model or an unset LiveData the value stays null, and safeUnbox turns
                    // null into false, so the button ends up GONE.
                    if (viewModelIsSaveBtnVisible != null) {
                        // read viewModel.isSaveBtnVisible.getValue()
                        viewModelIsSaveBtnVisibleGetValue = viewModelIsSaveBtnVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSaveBtnVisible.getValue())
                    viewModelIsSaveBtnVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSaveBtnVisibleGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsSaveBtnVisibleGetValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.isSaveBtnVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsSaveBtnVisibleViewVISIBLEViewGONE = ((viewModelIsSaveBtnVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe = 0x2 | 0x4 | 0x8, the today-image counterpart of the 0xd check.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTodayBtnVisible
                        viewModelIsTodayBtnVisible = viewModel.isTodayBtnVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsTodayBtnVisible);


                    // As with the save button, a null model or value gives false and therefore
                    // GONE.
                    if (viewModelIsTodayBtnVisible != null) {
                        // read viewModel.isTodayBtnVisible.getValue()
                        viewModelIsTodayBtnVisibleGetValue = viewModelIsTodayBtnVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTodayBtnVisible.getValue())
                    viewModelIsTodayBtnVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTodayBtnVisibleGetValue);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsTodayBtnVisibleGetValueBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.isTodayBtnVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsTodayBtnVisibleViewVISIBLEViewGONE = ((viewModelIsTodayBtnVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The same mask that guards the computation guards this write, so the default 0 is never
        // applied without having been computed.
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnSave.setVisibility(viewModelIsSaveBtnVisibleViewVISIBLEViewGONE);
        }
        // Runs only when the today visibility was computed in this pass, for the same reason as
        // the save button.
        if ((dirtyFlags & 0xeL) != 0) {

            this.imgToday.setVisibility(viewModelIsTodayBtnVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSaveBtnVisible
        flag 1 (0x2L): viewModel.isTodayBtnVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isTodayBtnVisible.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.isTodayBtnVisible.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.isSaveBtnVisible.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isSaveBtnVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
