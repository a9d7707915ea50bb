/*
 * Binds the main screen's layout to a MainActivityViewModel. Three of the view model's LiveData
 * values become the text of three TextViews, and a fourth, a Boolean, sets the visibility of one
 * of them. The constructor collects the views into a 24-slot array through mapBindings, passes
 * them to the superclass and asks for a first full bind. setViewModel and the change handlers set
 * bits in mDirtyFlags. executeBindings then takes and clears those bits, and re-reads and
 * re-applies only the values whose bits are set; mDirtyFlags is only touched inside
 * synchronized(this) blocks.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevik.dym.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps each view's resource id to its slot in the array mapBindings builds; the private
     * constructor reads slots 4 to 23 back by these numbers, so an entry and its cast there must
     * change together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_star_cover1, 4);
        sViewsWithIds.put(R.id.img_star_cover2, 5);
        sViewsWithIds.put(R.id.img_tree, 6);
        sViewsWithIds.put(R.id.fl_cat, 7);
        sViewsWithIds.put(R.id.v_cat, 8);
        sViewsWithIds.put(R.id.img_cloud, 9);
        sViewsWithIds.put(R.id.cl_words_board, 10);
        sViewsWithIds.put(R.id.v_anchor_words_board, 11);
        sViewsWithIds.put(R.id.img_words_decoration, 12);
        sViewsWithIds.put(R.id.img_cloud_top, 13);
        sViewsWithIds.put(R.id.barrier_girl_head, 14);
        sViewsWithIds.put(R.id.img_record_duck, 15);
        sViewsWithIds.put(R.id.img_girl, 16);
        sViewsWithIds.put(R.id.v_anchor_girl, 17);
        sViewsWithIds.put(R.id.tv_bubble_message, 18);
        sViewsWithIds.put(R.id.barrier_cloud_top, 19);
        sViewsWithIds.put(R.id.img_owl_report, 20);
        sViewsWithIds.put(R.id.img_ufo, 21);
        sViewsWithIds.put(R.id.img_settings, 22);
        sViewsWithIds.put(R.id.pccv, 23);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * 24 is the array length, one more than the highest slot, 23.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast takes one slot and must sit where the superclass constructor expects that view; 5
     * is the number of observed-field slots, ids 0 to 4 in onFieldChange.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (com.airbnb.lottie.LottieAnimationView) bindings[16]
                , (android.widget.ImageView) bindings[20]
                , (com.airbnb.lottie.LottieAnimationView) bindings[15]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[12]
                , (com.valmevik.dym.ui.common.widget.PageCloudCurtainView) bindings[23]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[8]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tags only on the root and on the three TextViews that executeBindings
        // writes to.
        this.rootLayout.setTag(null);
        this.tvDateInfo.setTag(null);
        this.tvMensesDescription.setTag(null);
        this.tvMensesInfo.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20 and schedules the first
        // pass, which fills every bound view.
        invalidateAll();
    }

    /**
     * 0x20 lies in every mask executeBindings tests (0x31, 0x32, 0x34, 0x38), so this one bit
     * forces all four values to be re-read; for example 0x20 & 0x34 = 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 13 is the viewModel id, the same one setViewModel passes to notifyPropertyChanged; other ids
     * change nothing and return false, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.valmevik.dym.uim.main.MainActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 4 observes the model itself, and bit 0x10 lies in all four masks, so every LiveData is
     * looked up again from the new model; a null model makes the next pass set all three texts to
     * null and hide tvMensesDescription.
     */
    public void setViewModel(@Nullable com.valmevik.dym.uim.main.MainActivityViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot a value was registered under: 0 to 3 for the LiveData fields, 4 for
     * the view model. Unknown slots return false, meaning no bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMsgInformation2((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1:
                return onChangeViewModelMsgInformation1((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2:
                return onChangeViewModelTodayDateString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelHasMsgInformation2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModel((com.valmevik.dym.uim.main.MainActivityViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is handled; it sets bit 0x1, which the 0x31 mask turns into new text for
     * tvMensesDescription.
     */
    private boolean onChangeViewModelMsgInformation2(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelMsgInformation2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 falls only in mask 0x32, so only tvMensesInfo is updated.
     */
    private boolean onChangeViewModelMsgInformation1(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelMsgInformation1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 falls only in mask 0x34, so only tvDateInfo is updated.
     */
    private boolean onChangeViewModelTodayDateString(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTodayDateString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 falls only in mask 0x38, so only the visibility of tvMensesDescription is
     * recomputed, not its text.
     */
    private boolean onChangeViewModelHasMsgInformation2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasMsgInformation2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.valmevik.dym.uim.main.MainActivityViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, then works from the copy, so a change arriving
     * during this pass sets fresh bits for a later pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelMsgInformation2 = null;
        java.lang.CharSequence viewModelMsgInformation2GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelMsgInformation1 = null;
        java.lang.CharSequence viewModelMsgInformation1GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTodayDateString = null;
        int viewModelHasMsgInformation2Int0VISIBLEInt1GONE = 0;
        boolean viewModelHasMsgInformation2GetValue = false;
        java.lang.String viewModelTodayDateStringGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasMsgInformation2 = null;
        com.valmevik.dym.uim.main.MainActivityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x1 (msgInformation2), 0x10 (viewModel) and 0x20 (invalidate all) together.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.msgInformation2
                        viewModelMsgInformation2 = viewModel.getMsgInformation2();
                    }
                // Re-points slot 0 at the current LiveData, or at null without a model, so a
                // LiveData from an earlier model stops marking this binding dirty.
                updateLiveDataRegistration(0, viewModelMsgInformation2);


                if (viewModelMsgInformation2 != null) {
                    // read viewModel.msgInformation2.getValue()
                    viewModelMsgInformation2GetValue = viewModelMsgInformation2.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.msgInformation1
                        viewModelMsgInformation1 = viewModel.getMsgInformation1();
                    }
                updateLiveDataRegistration(1, viewModelMsgInformation1);


                if (viewModelMsgInformation1 != null) {
                    // read viewModel.msgInformation1.getValue()
                    viewModelMsgInformation1GetValue = viewModelMsgInformation1.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.todayDateString
                        viewModelTodayDateString = viewModel.getTodayDateString();
                    }
                updateLiveDataRegistration(2, viewModelTodayDateString);


                if (viewModelTodayDateString != null) {
                    // read viewModel.todayDateString.getValue()
                    viewModelTodayDateStringGetValue = viewModelTodayDateString.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasMsgInformation2
                        viewModelHasMsgInformation2 = viewModel.getHasMsgInformation2();
                    }
                updateLiveDataRegistration(3, viewModelHasMsgInformation2);


                if (viewModelHasMsgInformation2 != null) {
                    // read viewModel.hasMsgInformation2.getValue(); a null value counts as false
                    viewModelHasMsgInformation2GetValue = safeUnbox(viewModelHasMsgInformation2.getValue());
                }

                    // 0 and 8 are View.VISIBLE and View.GONE; with no LiveData or model the flag
                    // stays false and the description is hidden.
                    viewModelHasMsgInformation2Int0VISIBLEInt1GONE = ((viewModelHasMsgInformation2GetValue) ? (0) : (8));
            }
        }
        // Writes come after all reads, each under the same mask as its read.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDateInfo, viewModelTodayDateStringGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMensesDescription, viewModelMsgInformation2GetValue);
        }
        // Visibility has its own mask, so a change to hasMsgInformation2 alone shows or hides the
        // view without setting its text again.
        if ((dirtyFlags & 0x38L) != 0) {

            this.tvMensesDescription.setVisibility(viewModelHasMsgInformation2Int0VISIBLEInt1GONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMensesInfo, viewModelMsgInformation1GetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.msgInformation2
        flag 1 (0x2L): viewModel.msgInformation1
        flag 2 (0x4L): viewModel.todayDateString
        flag 3 (0x8L): viewModel.hasMsgInformation2
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
