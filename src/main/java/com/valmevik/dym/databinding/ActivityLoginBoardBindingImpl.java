/*
 * Connects the login board layout to its view model. On each pass it reads the model's origin
 * login type and shows only the login tag that matches that LoginWayType value, hiding the others.
 * Changes enter through setViewModel, through onFieldChange when the observed login type LiveData
 * changes, or through invalidateAll. Each of these sets bits in mDirtyFlags under the object's
 * lock, and setViewModel and invalidateAll also request a rebind. executeBindings later takes and
 * clears those bits, re-registers the LiveData observer and writes the three visibilities.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public class ActivityLoginBoardBindingImpl extends ActivityLoginBoardBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that has an id to its slot in the bindings array, slots 4 through 18. Slots 0
     * to 3 are absent from this map; they hold the root and the three tag text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_container, 4);
        sViewsWithIds.put(R.id.cv_content, 5);
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.img_cover, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.btn_wechat_login, 9);
        sViewsWithIds.put(R.id.barrier_wechat_login, 10);
        sViewsWithIds.put(R.id.btn_qq_login, 11);
        sViewsWithIds.put(R.id.barrier_qq_login, 12);
        sViewsWithIds.put(R.id.btn_phone_login, 13);
        sViewsWithIds.put(R.id.barrier_phone_login, 14);
        sViewsWithIds.put(R.id.ll_user_rule, 15);
        sViewsWithIds.put(R.id.img_rule_check, 16);
        sViewsWithIds.put(R.id.tv_user_rule, 17);
        sViewsWithIds.put(R.id.img_close, 18);
    }
    /**
     * The root ConstraintLayout from slot 0. The parent class has no public field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, one slot for each index from 0 through 18 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields: local field 0, the origin login type LiveData. Each
        // cast picks a fixed slot, for example bindings[14] is barrier_phone_login per the map
        // above, and the order must match the parent constructor's parameters.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[13]
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[11]
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the four views filled outside sViewsWithIds, slots 0 to 3, have their tags cleared
        // here. Views located by id keep their tags.
        this.mboundView0.setTag(null);
        this.tvPhoneLoginTag.setTag(null);
        this.tvQqLoginTag.setTag(null);
        this.tvWechatLoginTag.setTag(null);
        // setRootTag stores this binding on root, so a later lookup on the same view can find it.
        setRootTag(root);
        // Forces the first pass to set all three visibilities, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 alone is enough to pass the 0x7 checks in
                // executeBindings, which then recompute everything.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 bit from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the same id that setViewModel passes to notifyPropertyChanged. Any other id returns
        // false and leaves state unchanged, and a value for id 5 that is not a LoginBoardViewModel
        // fails the cast.
        if (5 == variableId) {
            setViewModel((com.valmevik.dym.uim.logio.LoginBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.logio.LoginBoardViewModel ViewModel) {
        // The field is written before the flag, so the next executeBindings reads the new model.
        // Null is accepted and later hides all three tags.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under id 5 to property change listeners, then schedules the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. It is the only local field,
        // so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOriginLoginType((androidx.lifecycle.MutableLiveData<com.valmevik.dym.data.enums.LoginWayType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOriginLoginType(androidx.lifecycle.MutableLiveData<com.valmevik.dym.data.enums.LoginWayType> ViewModelOriginLoginType, int fieldId) {
        // Only fieldId 0 marks the login type dirty. Returning true reports that the change
        // affects the bindings.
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
        // Flags are copied and reset inside the lock. Changes that arrive while the views are
        // updated then set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used only where the 0x7 check fails, and in that case no view is
        // touched.
        int viewModelOriginLoginTypeVisibilityTvPhoneLogin = 0;
        boolean viewModelOriginLoginTypeGetValueWechatLogin = false;
        com.valmevik.dym.data.enums.LoginWayType viewModelOriginLoginTypeGetValue = null;
        com.valmevik.dym.uim.logio.LoginBoardViewModel viewModel = mViewModel;
        int viewModelOriginLoginTypeVisibilityTvQqLogin = 0;
        androidx.lifecycle.MutableLiveData<com.valmevik.dym.data.enums.LoginWayType> viewModelOriginLoginType = null;
        boolean viewModelOriginLoginTypeGetValueQqLogin = false;
        boolean viewModelOriginLoginTypeGetValuePhoneLogin = false;
        int viewModelOriginLoginTypeVisibilityTvWechatLogin = 0;

        // 0x7 covers the LiveData value, the view model and the invalidateAll bit. Any one of them
        // forces the whole chain to be read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.originLoginType
                    viewModelOriginLoginType = viewModel.getOriginLoginType();
                }
                // Registers the LiveData as local field 0, so its value changes reach
                // onFieldChange. When viewModel or its LiveData is null, null is passed and the
                // earlier registration is dropped.
                updateLiveDataRegistration(0, viewModelOriginLoginType);

                if (viewModelOriginLoginType != null) {
                    // read viewModel.originLoginType.getValue()
                    viewModelOriginLoginTypeGetValue = viewModelOriginLoginType.getValue();
                }

                // Enum constants are compared by identity. A null value matches none of the three,
                // so all three tags end up GONE.
                viewModelOriginLoginTypeGetValuePhoneLogin = viewModelOriginLoginTypeGetValue == com.valmevik.dym.data.enums.LoginWayType.Phone;
                viewModelOriginLoginTypeGetValueQqLogin = viewModelOriginLoginTypeGetValue == com.valmevik.dym.data.enums.LoginWayType.QQ;
                viewModelOriginLoginTypeGetValueWechatLogin = viewModelOriginLoginTypeGetValue == com.valmevik.dym.data.enums.LoginWayType.Wechat;

                if (viewModelOriginLoginTypeGetValuePhoneLogin) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelOriginLoginTypeGetValueQqLogin) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelOriginLoginTypeGetValueWechatLogin) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // each login tag is shown only for the login way used before
                viewModelOriginLoginTypeVisibilityTvPhoneLogin = viewModelOriginLoginTypeGetValuePhoneLogin ? android.view.View.VISIBLE : android.view.View.GONE;
                // Worked example: the value LoginWayType.QQ gives the phone tag GONE, the QQ tag
                // VISIBLE and the Wechat tag GONE. The value can equal at most one constant, so at
                // most one tag is ever visible.
                viewModelOriginLoginTypeVisibilityTvQqLogin = viewModelOriginLoginTypeGetValueQqLogin ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelOriginLoginTypeVisibilityTvWechatLogin = viewModelOriginLoginTypeGetValueWechatLogin ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // When none of the three bits was set, the tags keep whatever visibility they already had.
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvPhoneLoginTag.setVisibility(viewModelOriginLoginTypeVisibilityTvPhoneLogin);
            this.tvQqLoginTag.setVisibility(viewModelOriginLoginTypeVisibilityTvQqLogin);
            this.tvWechatLoginTag.setVisibility(viewModelOriginLoginTypeVisibilityTvWechatLogin);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x4.
     * Bits 3 to 8 in the mapping below are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.originLoginType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.originLoginType.getValue() == LoginWayType.Phone is false
        flag 4 (0x10L): viewModel.originLoginType.getValue() == LoginWayType.Phone is true
        flag 5 (0x20L): viewModel.originLoginType.getValue() == LoginWayType.QQ is false
        flag 6 (0x40L): viewModel.originLoginType.getValue() == LoginWayType.QQ is true
        flag 7 (0x80L): viewModel.originLoginType.getValue() == LoginWayType.Wechat is false
        flag 8 (0x100L): viewModel.originLoginType.getValue() == LoginWayType.Wechat is true
    flag mapping end*/
}
