/*
 * Keeps the settings screen's views in step with MensesNotificationMsgSettingsViewModel in both
 * directions. Three sources are registered in local slots 0 to 2: the daySchedule LiveData, the
 * notificationMsg field and the view model itself. Their change callbacks only set bits in
 * mDirtyFlags. requestRebind later runs executeBindings, which snapshots and clears those bits and
 * refreshes only the views whose inputs are dirty. Text typed into etNotifyMsg flows back into
 * notificationMsg through an inverse listener. invalidateAll sets the one bit that every mask
 * includes, forcing a full pass.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.valmevik.dym.R;
import com.valmevik.dym.uim.user.message.MensesNotificationMsgSettingsViewModel;

public class ActivityMensesNotificationMsgSettingsBindingImpl extends ActivityMensesNotificationMsgSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to indices of the bindings array filled by mapBindings. The views with binding
        // expressions (indices 0 to 4) are located through their layout tags instead, so they do
        // not appear here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_loading, 5);
        sViewsWithIds.put(R.id.lc_failed, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.v_bg_cover, 9);
        sViewsWithIds.put(R.id.nsv_container, 10);
        sViewsWithIds.put(R.id.ll_status_switcher, 11);
        sViewsWithIds.put(R.id.tb_message_switcher, 12);
        sViewsWithIds.put(R.id.ll_set_menses_date, 13);
        sViewsWithIds.put(R.id.ll_set_menses_time, 14);
        sViewsWithIds.put(R.id.ll_set_menses_end1, 15);
        sViewsWithIds.put(R.id.btn_save, 16);
        sViewsWithIds.put(R.id.img_bg_footer, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener etNotifyMsgandroidTextAttrChanged = new InverseBindingListener() {
        // Installed as the text watcher's inverse listener during a full bind. Each edit reads the
        // field's current text and stores it into the view model.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.notificationMsg
            java.lang.String textString = TextViewBindingAdapter.getTextString(etNotifyMsg);
            MensesNotificationMsgSettingsViewModel viewModel = mViewModel;
            // With no view model, or no notificationMsg field, the edit is dropped and the view
            // model stays unchanged.
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelNotificationMsg = viewModel.getNotificationMsg();
                if (viewModelNotificationMsg != null) {
                    viewModelNotificationMsg.set(textString);
                }
            }
        }
    };

    public ActivityMensesNotificationMsgSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMensesNotificationMsgSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 daySchedule, 1 notificationMsg, 2 the view model.
        // lcFailed and lcLoading are bound as included layouts only when their root views were
        // found.
        super(bindingComponent, root, 3
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[16]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (bindings[6] != null) ? com.valmevik.dym.databinding.IncForDefaultDataLoadFailedWithButtonBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[5] != null) ? com.valmevik.dym.databinding.IncForDefaultDataLoadProcessBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.telvilia.framework.ui.widget.container.LoaderContainerView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that mapBindings used to locate the bound views, now that they are held
        // in fields.
        this.etNotifyMsg.setTag(null);
        this.loaderContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so that later bind calls on the same view can find it.
        setRootTag(root);
        // Starts with a full rebind, which replaces the all-ones initial value of mDirtyFlags with
        // 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is the full-refresh bit. It is part of masks 0x1c, 0x15, 0x16 and
                // 0x1f, and it is the only bit that reinstalls the text watcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by an observable callback whose
            // rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the id setViewModel reports through notifyPropertyChanged; any other id
        // returns false, so the caller knows it was not accepted.
        if (5 == variableId) {
            setViewModel((com.valmevik.dym.uim.user.message.MensesNotificationMsgSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.user.message.MensesNotificationMsgSettingsViewModel ViewModel) {
        // Moves the slot 2 observation to the new model and drops the old one, so the old model's
        // property changes no longer mark this binding dirty.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three per-view masks, so a new model refreshes the day text, the
            // message and the time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration. Returning true tells the library the
        // binding is dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDaySchedule((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNotificationMsg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.valmevik.dym.uim.user.message.MensesNotificationMsgSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDaySchedule(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDaySchedule, int fieldId) {
        // fieldId 0 is the whole-value change that the observed object reports; 0x1 marks only the
        // day-schedule text as stale.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotificationMsg(androidx.databinding.ObservableField<java.lang.String> ViewModelNotificationMsg, int fieldId) {
        // Of the per-view masks, only 0x16 contains 0x2, so a message change rewrites etNotifyMsg
        // and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.valmevik.dym.uim.user.message.MensesNotificationMsgSettingsViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed and is treated like a new model. Property id 3
        // sets 0x8, which only mask 0x1c includes, so only the time text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while the views are being
        // updated sets new bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNotificationMsgGet = null;
        java.lang.Integer viewModelDayScheduleValue = null;
        java.lang.String viewModelNotificationTime = null;
        java.lang.String aheadDaysText = null;
        boolean viewModelDayScheduleValueIsNull = false;
        boolean viewModelDayScheduleValuePositive = false;
        MutableLiveData<java.lang.Integer> viewModelDaySchedule = null;
        ObservableField<java.lang.String> viewModelNotificationMsg = null;
        MensesNotificationMsgSettingsViewModel viewModel = mViewModel;

        // 0x1f covers all five source bits; when none is set, no view model getter is read.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x1c is the view model (0x4), property 3 (0x8) or a full refresh (0x10).
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notificationTime
                            viewModelNotificationTime = viewModel.getNotificationTime();
                        }
                }
                // 0x15 is daySchedule (0x1), the view model or a full refresh.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.daySchedule
                            viewModelDaySchedule = viewModel.getDaySchedule();
                        }
                        // The LiveData is registered again on each pass, so a new model's LiveData
                        // replaces the old one in slot 0; registering null clears the slot.
                        // LiveData is observed only while the binding has a lifecycle owner.
                        updateLiveDataRegistration(0, viewModelDaySchedule);

                        if (viewModelDaySchedule != null) {
                            // read viewModel.daySchedule.getValue()
                            viewModelDayScheduleValue = viewModelDaySchedule.getValue();
                        }

                        // read (viewModel.daySchedule.getValue()) == (null)
                        viewModelDayScheduleValueIsNull = viewModelDayScheduleValue == null;
                    // Bits 0x40 and 0x20 record the null and non-null cases in the local copy
                    // only; they are never stored back into mDirtyFlags.
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelDayScheduleValueIsNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                // 0x16 is notificationMsg (0x2), the view model or a full refresh.
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notificationMsg
                            viewModelNotificationMsg = viewModel.getNotificationMsg();
                        }
                        updateRegistration(1, viewModelNotificationMsg);

                        if (viewModelNotificationMsg != null) {
                            // read viewModel.notificationMsg.get()
                            viewModelNotificationMsgGet = viewModelNotificationMsg.get();
                        }
                }
        }

        if ((0x15L & dirtyFlags) != 0) {

                // read viewModel.daySchedule.getValue() > 0, a missing value counting as 0
                viewModelDayScheduleValuePositive = (viewModelDayScheduleValueIsNull ? 0 : viewModelDayScheduleValue.intValue()) > 0;
            // 0x100 marks a positive day count, and 0x80 a zero, negative or missing one, again
            // only in the local copy.
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelDayScheduleValuePositive) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {

                // For a daySchedule value of 3, the text is the first escaped string, then 3, then
                // the second escaped string. A count that is not positive never reaches this line.
                aheadDaysText = "\u63d0\u524d" + viewModelDayScheduleValue + "\u5929";
        }
        // A zero, negative or missing count empties mboundView2; for example, a value of 0 and no
        // value both give "". When the day schedule is not dirty, the text goes unused because its
        // setText below is skipped.
        if ((dirtyFlags & 0x15L) != 0) {

                if (!viewModelDayScheduleValuePositive) {
                    aheadDaysText = "";
                }
        }
        else {
                aheadDaysText = null;
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Written only when the message or the model changed; typing in the field feeds back
            // into the model through the inverse listener.
            TextViewBindingAdapter.setText(this.etNotifyMsg, viewModelNotificationMsgGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the full-refresh bit installs the watcher. It passes no before, on or after
            // callbacks, only the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etNotifyMsg, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNotifyMsgandroidTextAttrChanged);
        }
        if ((0x15L & dirtyFlags) != 0) {

            // mboundView2 shows the ahead-days text built above.
            TextViewBindingAdapter.setText(this.mboundView2, aheadDaysText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView3 shows notificationTime, which is read through a plain getter, so only a
            // new model, a property 3 notification or a full refresh updates it.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelNotificationTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
