/*
 * Binds a sleep-record view model to seven text views by watching six LiveData values and
 * redrawing only the views whose inputs changed. Each change source sets one bit in mDirtyFlags:
 * onFieldChange sets the bit for its LiveData slot, setViewModel sets the bit for the model and
 * invalidateAll sets the bit for a full refresh. executeBindings takes and clears those bits under
 * the lock. It re-reads only the LiveData covered by each section mask, derives display strings
 * and writes them to the views. The derived strings are prefix- or suffix-trimmed times, or a
 * fixed placeholder when a detail time is empty, and the subtitle shows only when both detail
 * times hold text.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevik.dym.R;

/**
 * Builds on its superclass by passing it the views it writes, and keeps all dirty-bit bookkeeping
 * itself.
 */
public class ActivitySleepRecordBindingImpl extends ActivitySleepRecordBinding {

    /**
     * Null because this layout has no included sub-layouts whose bindings must be mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expression to their slot in the bindings array. Slots 8 to
     * 19 come from this map; slots 0 to 7 are the root and the seven bound text views, found by
     * their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_bg, 8);
        sViewsWithIds.put(R.id.img_bg_bottom, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.btn_save, 11);
        sViewsWithIds.put(R.id.ll_viewer, 12);
        sViewsWithIds.put(R.id.img_sleep_time, 13);
        sViewsWithIds.put(R.id.ll_sleep_time_set, 14);
        sViewsWithIds.put(R.id.img_moon, 15);
        sViewsWithIds.put(R.id.tv_sleep_label, 16);
        sViewsWithIds.put(R.id.ll_wakeup_time_set, 17);
        sViewsWithIds.put(R.id.img_sun, 18);
        sViewsWithIds.put(R.id.tv_wakeup_label, 19);
    }
    /**
     * The root layout from slot 0. Its tag is cleared in the constructor, as the bound text views'
     * tags are.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flags, see the flag mapping below
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for an array of 20 views, one slot for each index 0 through 19 across the
     * tagged views and the id map, then hands it to the private constructor.
     */
    public ActivitySleepRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivitySleepRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding observes, matching the six cases in
        // onFieldChange. The slot order of the cast arguments must follow the superclass
        // constructor's parameter order; reordering either side puts views into the wrong fields.
        super(bindingComponent, root, 6
                , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags the layout put on the bound views, so those tags do not remain on
        // the views.
        this.mboundView0.setTag(null);
        this.tvContent0.setTag(null);
        this.tvContent1.setTag(null);
        this.tvSleepDetailTime.setTag(null);
        this.tvSleepTime.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvWakeupDetailTime.setTag(null);
        this.tvWakeupTime.setTag(null);
        // Links this binding to root so it can later be looked up from the view.
        setRootTag(root);
        // Bit 0x80 is part of every section mask in executeBindings, so the first pass fills every
        // view and also applies the underline.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them. Any bits set before this call do not matter,
     * because 0x80 alone makes the next pass recompute every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any stored bit means a pass is still due. The read takes the same lock the writers use, so
     * it never sees a half-updated value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5: viewModel
        if (5 == variableId) {
            setViewModel((com.valmevik.dym.uim.main.record.SleepRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.main.record.SleepRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSleepDetailTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelSecondContentText((androidx.lifecycle.MutableLiveData<android.text.SpannedString>) object, fieldId);
            case 2:
                return onChangeViewModelSleepTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelFirstContentText((androidx.lifecycle.MutableLiveData<android.text.SpannedString>) object, fieldId);
            case 4:
                return onChangeViewModelWakeupDetailTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelWakeupTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole value changed
    private boolean onChangeViewModelSleepDetailTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSleepDetailTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondContentText(androidx.lifecycle.MutableLiveData<android.text.SpannedString> ViewModelSecondContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSleepTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSleepTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstContentText(androidx.lifecycle.MutableLiveData<android.text.SpannedString> ViewModelFirstContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWakeupDetailTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWakeupDetailTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWakeupTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWakeupTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSleepDetailTime = null;
        boolean viewModelIsSleepDetailTimeEmpty = false;
        // Read once, so every section of this pass works from the same model even if setViewModel
        // runs meanwhile.
        com.valmevik.dym.uim.main.record.SleepRecordViewModel viewModel = mViewModel;
        android.text.SpannedString viewModelSecondContentText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWakeupDetailTime = null;
        java.lang.String viewModelWakeupDetailTime1 = null;
        java.lang.String viewModelReplaceAllViewModelWakeupTimeVic = null;
        java.lang.String viewModelReplaceAllViewModelWakeupDetailTimeVic = null;
        java.lang.String viewModelIsWakeupDetailTimeEmptyViewModelReplaceAllViewModelWakeupDetailTimeVic = null;
        androidx.lifecycle.MutableLiveData<android.text.SpannedString> viewModelFirstContentText = null;
        android.text.SpannedString viewModelFirstContentText1 = null;
        java.lang.String viewModelReplaceAllViewModelSleepTimeVic = null;
        boolean viewModelIsSleepDetailTimeNotEmpty = false;
        boolean viewModelIsWakeupDetailTimeEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSleepTime = null;
        java.lang.String viewModelSleepTime1 = null;
        java.lang.String viewModelReplaceAllViewModelSleepDetailTimeVic = null;
        java.lang.String viewModelWakeupTime = null;
        androidx.lifecycle.MutableLiveData<android.text.SpannedString> viewModelSecondContentText1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWakeupTime1 = null;
        boolean viewModelIsWakeupDetailTimeNotEmpty = false;
        java.lang.String viewModelSleepDetailTime1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSleepDetailTime2 = null;

        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0xd1 joins invalidate, viewModel, sleepDetailTime and wakeupDetailTime, because
            // the subtitle visibility derived from this value depends on both detail times.
            if ((dirtyFlags & 0xd1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sleepDetailTime
                    viewModelSleepDetailTime2 = viewModel.getSleepDetailTime();
                }
                // Points slot 0 at the current LiveData so that its later changes reach
                // onChangeViewModelSleepDetailTime.
                updateLiveDataRegistration(0, viewModelSleepDetailTime2);


                if (viewModelSleepDetailTime2 != null) {
                    // read viewModel.sleepDetailTime.getValue()
                    viewModelSleepDetailTime1 = viewModelSleepDetailTime2.getValue();
                }
                // read viewModel.sleepDetailTime.getValue().isEmpty()
                viewModelIsSleepDetailTimeEmpty = android.text.TextUtils.isEmpty(viewModelSleepDetailTime1);
            // Picks 0x800 for empty or 0x400 for non-empty only when the sleep detail view itself
            // needs a new value (mask 0xc1). The 0x400 bit is what triggers the trailing trim
            // further down.
            if((dirtyFlags & 0xc1L) != 0) {
                if(viewModelIsSleepDetailTimeEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // A sleep detail with text sets 0x2000, which later pulls in the wakeup detail time
            // for the subtitle check; no text sets 0x1000 instead.
            if((dirtyFlags & 0xd1L) != 0) {
                    // read !viewModel.sleepDetailTime.getValue().isEmpty()
                    viewModelIsSleepDetailTimeNotEmpty = !viewModelIsSleepDetailTimeEmpty;
                if((dirtyFlags & 0xd1L) != 0) {
                    if(viewModelIsSleepDetailTimeNotEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            }
        }
        // Re-read only for secondContentText, viewModel or invalidate (mask 0xc2). A null model or
        // LiveData leaves the value null.
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.secondContentText
                    viewModelSecondContentText1 = viewModel.getSecondContentText();
                }
                updateLiveDataRegistration(1, viewModelSecondContentText1);


                if (viewModelSecondContentText1 != null) {
                    // read viewModel.secondContentText.getValue()
                    viewModelSecondContentText = viewModelSecondContentText1.getValue();
                }
        }
        // The ^ anchor lets replaceAll remove at most one prefix: four digits followed by the
        // pattern's suffix character. Text that does not start that way passes through unchanged,
        // and a null value leaves the display string null.
        if ((dirtyFlags & 0xc4L) != 0) {


                // read viewModel.sleepTime
                viewModelSleepTime = (viewModel != null) ? viewModel.getSleepTime() : null;
                updateLiveDataRegistration(2, viewModelSleepTime);


                // read viewModel.sleepTime.getValue()
                viewModelSleepTime1 = (viewModelSleepTime != null) ? viewModelSleepTime.getValue() : null;


                if (viewModelSleepTime1 != null) {
                    // read viewModel.sleepTime.getValue().replaceAll("^\\d{4}年", "")
                    viewModelReplaceAllViewModelSleepTimeVic = viewModelSleepTime1.replaceAll("^\\d{4}年", "");
                }
        }
        // The SpannedString is passed to tvContent0 without any transform, so its spans reach the
        // view intact.
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.firstContentText
                    viewModelFirstContentText = viewModel.getFirstContentText();
                }
                updateLiveDataRegistration(3, viewModelFirstContentText);


                if (viewModelFirstContentText != null) {
                    // read viewModel.firstContentText.getValue()
                    viewModelFirstContentText1 = viewModelFirstContentText.getValue();
                }
        }
        // Mask 0xd0 is invalidate, viewModel and wakeupDetailTime. This section picks 0x200 for
        // empty or 0x100 for text, which then choose between the placeholder and the trimmed
        // value.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wakeupDetailTime
                    viewModelWakeupDetailTime = viewModel.getWakeupDetailTime();
                }
                updateLiveDataRegistration(4, viewModelWakeupDetailTime);


                if (viewModelWakeupDetailTime != null) {
                    // read viewModel.wakeupDetailTime.getValue()
                    viewModelWakeupDetailTime1 = viewModelWakeupDetailTime.getValue();
                }
                // read viewModel.wakeupDetailTime.getValue().isEmpty()
                viewModelIsWakeupDetailTimeEmpty = android.text.TextUtils.isEmpty(viewModelWakeupDetailTime1);
            if((dirtyFlags & 0xd0L) != 0) {
                if(viewModelIsWakeupDetailTimeEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Mask 0xe0 is invalidate, viewModel and wakeupTime. It applies the same single leading
        // four-digit prefix strip as the sleep time.
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wakeupTime
                    viewModelWakeupTime1 = viewModel.getWakeupTime();
                }
                updateLiveDataRegistration(5, viewModelWakeupTime1);


                if (viewModelWakeupTime1 != null) {
                    // read viewModel.wakeupTime.getValue()
                    viewModelWakeupTime = viewModelWakeupTime1.getValue();
                }


                if (viewModelWakeupTime != null) {
                    // read viewModel.wakeupTime.getValue().replaceAll("^\\d{4}年", "")
                    viewModelReplaceAllViewModelWakeupTimeVic = viewModelWakeupTime.replaceAll("^\\d{4}年", "");
                }
        }
        // Runs only when the sleep detail has text. It drops a trailing colon and two digits, so
        // "10:20:30" becomes "10:20"; a value without such a suffix stays as is.
        if ((dirtyFlags & 0x400L) != 0) {
                // read viewModel.sleepDetailTime.getValue().replaceAll(":\d{2}$", "")
                viewModelReplaceAllViewModelSleepDetailTimeVic = (viewModelSleepDetailTime1 != null) ? viewModelSleepDetailTime1.replaceAll(":\\d{2}$", "") : null;
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                // the sleep detail time is set, so the wakeup detail time decides the subtitle visibility
                if (viewModel != null) {
                    // read viewModel.wakeupDetailTime
                    viewModelWakeupDetailTime = viewModel.getWakeupDetailTime();
                }
                updateLiveDataRegistration(4, viewModelWakeupDetailTime);


                if (viewModelWakeupDetailTime != null) {
                    // read viewModel.wakeupDetailTime.getValue()
                    viewModelWakeupDetailTime1 = viewModelWakeupDetailTime.getValue();
                }
                // read viewModel.wakeupDetailTime.getValue().isEmpty()
                viewModelIsWakeupDetailTimeEmpty = android.text.TextUtils.isEmpty(viewModelWakeupDetailTime1);
            // Re-picks 0x100 or 0x200 from the value just read, so the wakeup detail text below
            // agrees with the visibility result.
            if((dirtyFlags & 0xd0L) != 0) {
                if(viewModelIsWakeupDetailTimeEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read !viewModel.wakeupDetailTime.getValue().isEmpty()
                viewModelIsWakeupDetailTimeNotEmpty = !viewModelIsWakeupDetailTimeEmpty;
        }

        // An empty or null sleep detail shows the fixed placeholder string; otherwise the view
        // gets the trimmed value from the 0x400 step.
        if ((dirtyFlags & 0xc1L) != 0) {
            if(viewModelIsSleepDetailTimeEmpty) {
                viewModelSleepDetailTime = "未设置";
            }
            else {
                viewModelSleepDetailTime = viewModelReplaceAllViewModelSleepDetailTimeVic;
            }
        }
        // the subtitle shows only when both detail times are set
        if ((dirtyFlags & 0xd1L) == 0 || !viewModelIsSleepDetailTimeNotEmpty) {
            // When the sleep detail is empty, 0x2000 is never set, so the wakeup check is skipped;
            // this line also resets the flag when the subtitle section is not due.
            viewModelIsWakeupDetailTimeNotEmpty = false;
        }
        // Applies the same trailing two-digit trim to the wakeup detail, and only when it has text
        // (0x100).
        if ((dirtyFlags & 0x100L) != 0) {
                // read viewModel.wakeupDetailTime.getValue().replaceAll(":\d{2}$", "")
                viewModelReplaceAllViewModelWakeupDetailTimeVic = (viewModelWakeupDetailTime1 != null) ? viewModelWakeupDetailTime1.replaceAll(":\\d{2}$", "") : null;
        }

        // An empty wakeup detail shows the same placeholder as the sleep detail; otherwise it
        // shows the trimmed text.
        if ((dirtyFlags & 0xd0L) != 0) {
            if(viewModelIsWakeupDetailTimeEmpty) {
                viewModelIsWakeupDetailTimeEmptyViewModelReplaceAllViewModelWakeupDetailTimeVic = "未设置";
            }
            else {
                viewModelIsWakeupDetailTimeEmptyViewModelReplaceAllViewModelWakeupDetailTimeVic = viewModelReplaceAllViewModelWakeupDetailTimeVic;
            }
        }
        // Each view write is guarded by its section's mask, so views whose inputs did not change
        // are left untouched.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent0, viewModelFirstContentText1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent1, viewModelSecondContentText);
        }
        // The underline is applied only when bit 0x80 is set, which happens at construction and on
        // invalidateAll, and never on ordinary data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            com.telvilia.framework.binding.TextViewBindingKt.setHasUnderline(this.tvContent1, true);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSleepDetailTime, viewModelSleepDetailTime);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSleepTime, viewModelReplaceAllViewModelSleepTimeVic);
        }
        // Uses mask 0xd1, so the subtitle updates even when only the wakeup detail changes. For
        // example, flags 0x10 with both times set reads the sleep detail and sets 0x2000. It then
        // reads the wakeup value, and the check above leaves the flag true, so the subtitle shows.
        if ((dirtyFlags & 0xd1L) != 0) {

            com.telvilia.framework.binding.ViewBindingKt.setIsVisible(this.tvSubTitle, viewModelIsWakeupDetailTimeNotEmpty);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWakeupDetailTime, viewModelIsWakeupDetailTimeEmptyViewModelReplaceAllViewModelWakeupDetailTimeVic);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWakeupTime, viewModelReplaceAllViewModelWakeupTimeVic);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.sleepDetailTime
        flag 1 (0x2L): viewModel.secondContentText
        flag 2 (0x4L): viewModel.sleepTime
        flag 3 (0x8L): viewModel.firstContentText
        flag 4 (0x10L): viewModel.wakeupDetailTime
        flag 5 (0x20L): viewModel.wakeupTime
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModel.wakeupDetailTime.getValue() is not empty
        flag 9 (0x200L): viewModel.wakeupDetailTime.getValue() is empty
        flag 10 (0x400L): viewModel.sleepDetailTime.getValue() is not empty
        flag 11 (0x800L): viewModel.sleepDetailTime.getValue() is empty
        flag 12 (0x1000L): !viewModel.sleepDetailTime.getValue().isEmpty() is false
        flag 13 (0x2000L): !viewModel.sleepDetailTime.getValue().isEmpty() is true
    flag mapping end*/
}
