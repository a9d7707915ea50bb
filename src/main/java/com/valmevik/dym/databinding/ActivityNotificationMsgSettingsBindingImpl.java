/*
 * Keeps the notification settings screen in step with its view model. Each of six
 * ObservableField<Boolean> flags on the model, plus the model itself, owns one bit in mDirtyFlags.
 * setViewModel and the field-change callbacks set bits and request a rebind. executeBindings later
 * takes a snapshot of the bits and clears them, re-reads only the flags whose masks match,
 * re-registers their listeners, and pushes the derived values into the views. The master flag sets
 * the alpha of six rows and one switcher image, the two menses flags pick the text of two labels,
 * and the other three each drive one switcher image.
 */
package com.valmevik.dym.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Every view update runs through executeBindings, which ViewDataBinding calls after requestRebind;
 * all other methods only mark bits and register listeners.
 */
public class ActivityNotificationMsgSettingsBindingImpl extends ActivityNotificationMsgSettingsBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Assigns the views that take no bound values to fixed slots 13 to 17 of the bindings
        // array, which is why the constructor casts bindings[13] to the Toolbar and bindings[17]
        // to the footer image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valmevik.dym.R.id.toolbar, 13);
        sViewsWithIds.put(com.valmevik.dym.R.id.tv_title, 14);
        sViewsWithIds.put(com.valmevik.dym.R.id.v_bg_cover, 15);
        sViewsWithIds.put(com.valmevik.dym.R.id.nsv_container, 16);
        sViewsWithIds.put(com.valmevik.dym.R.id.img_bg_footer, 17);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept private because the base class has no field for them; slot 4 shows the menses-start
     * label and slot 6 the menses-end label.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityNotificationMsgSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array, slots 0 to 17, where 17 is the highest slot used
        // (img_bg_footer).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationMsgSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable listener slots this class uses (ids 0 to 6 in
        // updateRegistration and onFieldChange). Each cast takes the slot that belongs to that
        // view, so the argument order must match the base constructor.
        super(bindingComponent, root, 7
            , (ImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Clears the tags on every bound view, including mboundView0, 4 and 6 below, so no
        // placement marker stays on them after mapBindings has used them.
        this.llDuckMessageSwitcher.setTag(null);
        this.llOwlKnowledgeSwitcher.setTag(null);
        this.llPushMessageSwitcher.setTag(null);
        this.llRabbitKnowledgeSwitcher.setTag(null);
        this.llSetMensesEnd.setTag(null);
        this.llSetMensesStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tbDuckMessageSwitcher.setTag(null);
        this.tbOwlKnowledgeSwitcher.setTag(null);
        this.tbPushMessageSwitcher.setTag(null);
        this.tbRabbitKnowledgeSwitcher.setTag(null);
        // Ties this binding to the root view so a later lookup on the same root can find it.
        setRootTag(root);
        // Starts with a full refresh, so the first executeBindings pass writes every bound view
        // even before a model exists. With no model, that pass sets the rows to 0.65f alpha,
        // passes false to every switcher image, and gives both labels the second of their two
        // strings.
        invalidateAll();
    }

    /**
     * Bit map for mDirtyFlags: 0x1 master flag, 0x2 rabbit, 0x4 menses end, 0x8 duck, 0x10 menses
     * start, 0x20 view model, 0x40 owl, 0x80 full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is replaced rather than OR-ed, because 0x80 is part of every mask in
            // executeBindings, so any other pending bit would add nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including 0x80 from invalidateAll, counts as pending until
        // executeBindings resets the field to zero.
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
        // Only variable id 5 is accepted and forwarded to setViewModel; any other id returns false
        // and changes nothing.
        if (5 == variableId) {
            setViewModel((com.valmevik.dym.uim.user.message.NotificationMsgSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.user.message.NotificationMsgSettingsViewModel ViewModel) {
        // Registers the new model under listener slot 5 so that its own notifications reach
        // onChangeViewModel; a null model leaves that slot with nothing to observe.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of all six read masks in executeBindings, so assigning a model,
            // even the same one again, re-reads all six flags and refreshes every bound view.
            mDirtyFlags |= 0x20L;
        }
        // Reports property 5 as changed to anyone observing this binding, and then schedules the
        // executeBindings pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 master, 1 rabbit, 2 menses end,
        // 3 duck, 4 menses start, 5 view model, 6 owl. Unknown ids return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNotificationEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsRabbitNotificationEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsMensesEndNotificationEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsDuckNotificationEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsMensesStartNotificationEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModel((com.valmevik.dym.uim.user.message.NotificationMsgSettingsViewModel) object, fieldId);
            case 6 :
                return onChangeViewModelIsOwlNotificationEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with fieldId 0 sets bit 0x1 and returns true; any other fieldId leaves
     * the flags unchanged. The other handlers below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeViewModelIsNotificationEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRabbitNotificationEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsRabbitNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMensesEndNotificationEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMensesEndNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDuckNotificationEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsDuckNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMensesStartNotificationEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMensesStartNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.valmevik.dym.uim.user.message.NotificationMsgSettingsViewModel ViewModel, int fieldId) {
        // A fieldId 0 change from the model itself sets 0x20, which on the next pass behaves
        // exactly like assigning a new model: every flag is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOwlNotificationEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsOwlNotificationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock before doing any work. A change that arrives
        // while the views are being written therefore sets a new bit and leads to another pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every block in this pass uses the same model reference.
        com.valmevik.dym.uim.user.message.NotificationMsgSettingsViewModel viewModel = mViewModel;
        // All derived values start null, false or 0 and are overwritten only inside their matching
        // read block. Each write-out block below uses the same mask as its read block, so a view
        // is never given a value that was not computed in this pass.
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsNotificationEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRabbitNotificationEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMensesEndNotificationEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsDuckNotificationEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMensesStartNotificationEnabled = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsOwlNotificationEnabled = null;
        java.lang.Boolean viewModelIsNotificationEnabledGet = null;
        java.lang.Boolean viewModelIsRabbitNotificationEnabledGet = null;
        java.lang.Boolean viewModelIsMensesEndNotificationEnabledGet = null;
        java.lang.Boolean viewModelIsDuckNotificationEnabledGet = null;
        java.lang.Boolean viewModelIsMensesStartNotificationEnabledGet = null;
        java.lang.Boolean viewModelIsOwlNotificationEnabledGet = null;
        boolean viewModelIsNotificationEnabledValue = false;
        boolean viewModelIsRabbitNotificationEnabledValue = false;
        boolean viewModelIsMensesEndNotificationEnabledValue = false;
        boolean viewModelIsDuckNotificationEnabledValue = false;
        boolean viewModelIsMensesStartNotificationEnabledValue = false;
        boolean viewModelIsOwlNotificationEnabledValue = false;
        float viewModelIsNotificationEnabledAlpha = 0;
        java.lang.String viewModelIsMensesEndNotificationEnabledText = null;
        java.lang.String viewModelIsMensesStartNotificationEnabledText = null;

        // 0xff covers all eight tracking bits. When none is set, no field is read and every
        // write-out mask below also fails, so the pass does nothing.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xa1 combines full refresh (0x80), new model (0x20) and a master flag change
            // (0x1). For example, if only the duck field fires, the flags are 0x08, this block is
            // skipped, and only the 0xa8 blocks run.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNotificationEnabled
                        viewModelIsNotificationEnabled = viewModel.isNotificationEnabled();
                    }
                    // Runs even when the field is null, so listener slot 0 always follows whatever
                    // the current model returns.
                    updateRegistration(0, viewModelIsNotificationEnabled);


                    // A missing model, a missing field and a null stored value all turn into false
                    // through safeUnbox, so the master flag then reads as disabled.
                    if (viewModelIsNotificationEnabled != null) {
                        // read viewModel.isNotificationEnabled.get()
                        viewModelIsNotificationEnabledGet = viewModelIsNotificationEnabled.get();
                    }


                    // read viewModel.isNotificationEnabled.get()
                    viewModelIsNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNotificationEnabledGet);
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelIsNotificationEnabledValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isNotificationEnabled.get() ? 1f : 0.65f
                    viewModelIsNotificationEnabledAlpha = ((viewModelIsNotificationEnabledValue) ? (1f) : (0.65f));
            }
            // Rabbit flag, mask 0xa2; it is read and unboxed the same way, and only the plain
            // boolean is derived from it.
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRabbitNotificationEnabled
                        viewModelIsRabbitNotificationEnabled = viewModel.isRabbitNotificationEnabled();
                    }
                    updateRegistration(1, viewModelIsRabbitNotificationEnabled);


                    if (viewModelIsRabbitNotificationEnabled != null) {
                        // read viewModel.isRabbitNotificationEnabled.get()
                        viewModelIsRabbitNotificationEnabledGet = viewModelIsRabbitNotificationEnabled.get();
                    }


                    // read viewModel.isRabbitNotificationEnabled.get()
                    viewModelIsRabbitNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRabbitNotificationEnabledGet);
            }
            // Menses-end flag, mask 0xa4. A true value selects the first of two fixed label
            // strings; false, including a null model or field, selects the second.
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMensesEndNotificationEnabled
                        viewModelIsMensesEndNotificationEnabled = viewModel.isMensesEndNotificationEnabled();
                    }
                    updateRegistration(2, viewModelIsMensesEndNotificationEnabled);


                    if (viewModelIsMensesEndNotificationEnabled != null) {
                        // read viewModel.isMensesEndNotificationEnabled.get()
                        viewModelIsMensesEndNotificationEnabledGet = viewModelIsMensesEndNotificationEnabled.get();
                    }


                    // read viewModel.isMensesEndNotificationEnabled.get()
                    viewModelIsMensesEndNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMensesEndNotificationEnabledGet);
                if((dirtyFlags & 0xa4L) != 0) {
                    if(viewModelIsMensesEndNotificationEnabledValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isMensesEndNotificationEnabled.get() ? "\u6253\u5f00" : "\u5173\u95ed"
                    viewModelIsMensesEndNotificationEnabledText = ((viewModelIsMensesEndNotificationEnabledValue) ? ("\u6253\u5f00") : ("\u5173\u95ed"));
            }
            // Duck flag, mask 0xa8; its boolean feeds only tbDuckMessageSwitcher.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDuckNotificationEnabled
                        viewModelIsDuckNotificationEnabled = viewModel.isDuckNotificationEnabled();
                    }
                    updateRegistration(3, viewModelIsDuckNotificationEnabled);


                    if (viewModelIsDuckNotificationEnabled != null) {
                        // read viewModel.isDuckNotificationEnabled.get()
                        viewModelIsDuckNotificationEnabledGet = viewModelIsDuckNotificationEnabled.get();
                    }


                    // read viewModel.isDuckNotificationEnabled.get()
                    viewModelIsDuckNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDuckNotificationEnabledGet);
            }
            // Menses-start flag, mask 0xb0 (0x80 | 0x20 | 0x10); it chooses between the same two
            // strings as the menses-end block.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMensesStartNotificationEnabled
                        viewModelIsMensesStartNotificationEnabled = viewModel.isMensesStartNotificationEnabled();
                    }
                    updateRegistration(4, viewModelIsMensesStartNotificationEnabled);


                    if (viewModelIsMensesStartNotificationEnabled != null) {
                        // read viewModel.isMensesStartNotificationEnabled.get()
                        viewModelIsMensesStartNotificationEnabledGet = viewModelIsMensesStartNotificationEnabled.get();
                    }


                    // read viewModel.isMensesStartNotificationEnabled.get()
                    viewModelIsMensesStartNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMensesStartNotificationEnabledGet);
                if((dirtyFlags & 0xb0L) != 0) {
                    if(viewModelIsMensesStartNotificationEnabledValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isMensesStartNotificationEnabled.get() ? "\u6253\u5f00" : "\u5173\u95ed"
                    viewModelIsMensesStartNotificationEnabledText = ((viewModelIsMensesStartNotificationEnabledValue) ? ("\u6253\u5f00") : ("\u5173\u95ed"));
            }
            // The owl flag has bit 0x40, so its mask is 0xe0 (0x80 | 0x40 | 0x20), and its
            // listener sits in slot 6 rather than following the order of the other flags.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOwlNotificationEnabled
                        viewModelIsOwlNotificationEnabled = viewModel.isOwlNotificationEnabled();
                    }
                    updateRegistration(6, viewModelIsOwlNotificationEnabled);


                    if (viewModelIsOwlNotificationEnabled != null) {
                        // read viewModel.isOwlNotificationEnabled.get()
                        viewModelIsOwlNotificationEnabledGet = viewModelIsOwlNotificationEnabled.get();
                    }


                    // read viewModel.isOwlNotificationEnabled.get()
                    viewModelIsOwlNotificationEnabledValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOwlNotificationEnabledGet);
            }
        }
        // Writes use the same mask that computed their values. A true master flag gives alpha 1f,
        // while false or a missing flag gives 0.65f and dims all six setting rows together.
        if ((dirtyFlags & 0xa1L) != 0) {

            // When getBuildSdkInt() is below 11 the alpha calls are skipped and the rows keep
            // their alpha from the layout, while the switcher image below is still updated.
            if (getBuildSdkInt() >= 11) {
                this.llDuckMessageSwitcher.setAlpha(viewModelIsNotificationEnabledAlpha);
                this.llOwlKnowledgeSwitcher.setAlpha(viewModelIsNotificationEnabledAlpha);
                this.llPushMessageSwitcher.setAlpha(viewModelIsNotificationEnabledAlpha);
                this.llRabbitKnowledgeSwitcher.setAlpha(viewModelIsNotificationEnabledAlpha);
                this.llSetMensesEnd.setAlpha(viewModelIsNotificationEnabledAlpha);
                this.llSetMensesStart.setAlpha(viewModelIsNotificationEnabledAlpha);
            }
            // The push switcher image receives the raw master boolean through
            // ImageViewBindingKt.setIsSelected, not the alpha.
            com.telvilia.framework.binding.ImageViewBindingKt.setIsSelected(this.tbPushMessageSwitcher, viewModelIsNotificationEnabledValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // mboundView4 receives the menses-start text computed under the same 0xb0 mask above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelIsMensesStartNotificationEnabledText);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // mboundView6 pairs with the menses-end flag; slot 4 holds the start label and slot 6
            // the end label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelIsMensesEndNotificationEnabledText);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // The duck boolean is false when the model or field is absent, so the image then
            // receives false.
            com.telvilia.framework.binding.ImageViewBindingKt.setIsSelected(this.tbDuckMessageSwitcher, viewModelIsDuckNotificationEnabledValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The owl write fires on 0x40, 0x20 or 0x80, matching the read block exactly.
            com.telvilia.framework.binding.ImageViewBindingKt.setIsSelected(this.tbOwlKnowledgeSwitcher, viewModelIsOwlNotificationEnabledValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The rabbit boolean is passed the same way; a change to the rabbit field alone
            // updates only this image.
            com.telvilia.framework.binding.ImageViewBindingKt.setIsSelected(this.tbRabbitKnowledgeSwitcher, viewModelIsRabbitNotificationEnabledValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
