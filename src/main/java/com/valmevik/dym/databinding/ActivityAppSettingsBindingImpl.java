/*
 * Binds the app settings layout to an AppSettingsViewModel through the data binding library. A
 * static table places ID-only views into the bindings array, the constructor hands them to the
 * base binding, and a 64-bit dirty mask records what must be redrawn. setViewModel and the
 * observer callbacks in onFieldChange only set bits and request a rebind. executeBindings later
 * takes and clears the mask under the lock, reads the changed view-model values and writes text
 * into four TextViews. The flag mapping at the end names each bit, and the masks in
 * executeBindings include the view-model and full-refresh bits, so a new view model or
 * invalidateAll refreshes every bound view.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevik.dym.R;

public class ActivityAppSettingsBindingImpl extends ActivityAppSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view ID to its slot in the bindings array. Indices 5 to 33 are views
        // found by ID only. Slots 0 to 4 (the root and the views with binding expressions) are not
        // listed here and are located by mapBindings through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.cl_user_info_container, 7);
        sViewsWithIds.put(R.id.img_avatar, 8);
        sViewsWithIds.put(R.id.tv_nick_name, 9);
        sViewsWithIds.put(R.id.tv_identifier, 10);
        sViewsWithIds.put(R.id.btn_login, 11);
        sViewsWithIds.put(R.id.v_bg_cover, 12);
        sViewsWithIds.put(R.id.nsv_container, 13);
        sViewsWithIds.put(R.id.ll_set_menses_interval, 14);
        sViewsWithIds.put(R.id.ll_set_menses_day_count, 15);
        sViewsWithIds.put(R.id.ll_papa_switcher, 16);
        sViewsWithIds.put(R.id.tb_papa_switcher, 17);
        sViewsWithIds.put(R.id.ll_push_message, 18);
        sViewsWithIds.put(R.id.ll_sync_cloud, 19);
        sViewsWithIds.put(R.id.img_login_type, 20);
        sViewsWithIds.put(R.id.ll_num_password, 21);
        sViewsWithIds.put(R.id.tb_password, 22);
        sViewsWithIds.put(R.id.ll_change_password, 23);
        sViewsWithIds.put(R.id.ll_bg_music, 24);
        sViewsWithIds.put(R.id.tb_bg_music, 25);
        sViewsWithIds.put(R.id.ll_sound_effects, 26);
        sViewsWithIds.put(R.id.tb_sound_effects, 27);
        sViewsWithIds.put(R.id.ll_share, 28);
        sViewsWithIds.put(R.id.ll_join_us, 29);
        sViewsWithIds.put(R.id.ll_like_and_support, 30);
        sViewsWithIds.put(R.id.ll_add_feedback, 31);
        sViewsWithIds.put(R.id.ll_show_privacy_policy, 32);
        sViewsWithIds.put(R.id.img_bottom_cover, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityAppSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the bindings array length, one slot for each index 0 to 33 used below. The array
        // is filled before the private constructor runs, so that constructor can cast the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityAppSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for the login state LiveData and slot 1 for
        // the view model, matching the two cases in onFieldChange. Each cast must match the view
        // type declared in the layout, otherwise a ClassCastException is thrown here.
        super(bindingComponent, root, 2
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the expression-bound views have their binding tags cleared once mapping is
        // done, so the tags are not left on the views.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAppVersionInfo.setTag(null);
        this.tvLogioState.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x20 and requests the first rebind, so
        // executeBindings fills every bound view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5. Every mask tested in executeBindings includes it, so this single
                // bit makes all four text views refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a field change whose rebind has
            // not run yet.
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
            setViewModel((com.valmevik.dym.uim.settings.AppSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.settings.AppSettingsViewModel ViewModel) {
        // Registers the view model in observable slot 1 so its property changes reach
        // onChangeViewModel. Passing null drops the earlier registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is flag 1, which is part of every text mask, so a new view model redraws all
            // four text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration. An unknown slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserLoginStateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.valmevik.dym.uim.settings.AppSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserLoginStateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserLoginStateText, int fieldId) {
        // fieldId 0 stands for a whole-object change. Here it sets flag 0, which only the login
        // state text depends on (mask 0x23).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.valmevik.dym.uim.settings.AppSettingsViewModel ViewModel, int fieldId) {
        // Each property id sets its own flag, per the mapping at the end: 0 (whole object) sets
        // flag 1, 9 the interval text, 8 the day count text and 1 the version info. Returning true
        // makes the base class schedule a rebind, while any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask in one locked step. Changes that arrive while views are
            // being set then add fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelUserLoginStateTextGetValue = null;
        java.lang.String viewModelGetAppVersionInfo = null;
        java.lang.String tvLogioStateAndroidStringActivityAppSettingsSyncCloudStateViewModelUserLoginStateText = null;
        java.lang.String mensesDayCountStr = null;
        java.lang.String viewModelGetMensesIntervalStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserLoginStateText = null;
        // Reads the field once into a local, so every value below comes from the same view model
        // even if setViewModel runs meanwhile.
        com.valmevik.dym.uim.settings.AppSettingsViewModel viewModel = mViewModel;

        // 0x3f covers all six flags. With none set, nothing is read and every setText block below
        // is skipped as well.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is flags 0, 1 and 5: the LiveData's value, the view model itself, or a full
            // invalidation. Example: a LiveData update sets only 0x1, so only this block and the
            // tvLogioState update run.
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userLoginStateText
                    viewModelUserLoginStateText = viewModel.getUserLoginStateText();
                }
                // Re-registering slot 0 with the current LiveData, or with null when there is no
                // view model, moves the observer off any earlier instance.
                updateLiveDataRegistration(0, viewModelUserLoginStateText);


                    // read viewModel.userLoginStateText.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUserLoginStateTextGetValue = (viewModelUserLoginStateText != null) ? viewModelUserLoginStateText.getValue() : null;

                    // The raw LiveData value, possibly null, becomes the format argument of the
                    // sync-cloud-state string resource.
                    tvLogioStateAndroidStringActivityAppSettingsSyncCloudStateViewModelUserLoginStateText = tvLogioState.getResources().getString(R.string.activity_app_settings_sync_cloud_state, androidxDatabindingViewDataBindingSafeUnboxViewModelUserLoginStateTextGetValue);
            }
            // 0x32 is flags 1, 4 and 5. Below, 0x26 is flags 1, 2 and 5, and 0x2a is flags 1, 3
            // and 5. Each getter runs only when its own property, the view model or a full refresh
            // is dirty.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appVersionInfo
                    viewModelGetAppVersionInfo = viewModel.getAppVersionInfo();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMensesIntervalStr()
                    viewModelGetMensesIntervalStr = viewModel.getMensesIntervalStr();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getMensesDayCountStr()
                    mensesDayCountStr = viewModel.getMensesDayCountStr();
                }
            }
        }
        // Views are written under the same masks as their reads, so a view is touched only when
        // its value was just computed. With a null view model the values stay null and the text is
        // set to null.
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGetMensesIntervalStr);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mensesDayCountStr);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppVersionInfo, viewModelGetAppVersionInfo);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogioState, tvLogioStateAndroidStringActivityAppSettingsSyncCloudStateViewModelUserLoginStateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userLoginStateText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.mensesIntervalStr
        flag 3 (0x8L): viewModel.mensesDayCountStr
        flag 4 (0x10L): viewModel.appVersionInfo
        flag 5 (0x20L): null
    flag mapping end*/
}
