/*
 * Keeps the login-by-phone screen and a LoginViewModel in sync in both directions. A single long
 * bitmask records which observable inputs have changed. setViewModel and the onChange handlers set
 * bits in it under a lock, and executeBindings takes and clears the mask, re-reads only the
 * affected ObservableFields and writes their values into the account field, the verification-code
 * field and the error label. Two inverse listeners, attached during a full refresh, copy text
 * typed into the two EditTexts back into the view model. Views are reached through slots of a
 * twelve-entry array that mapBindings fills before the superclass constructor runs.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.valmevik.dym.R;

public class ActivityLoginByPhoneBindingImpl extends ActivityLoginByPhoneBinding  {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that is located by id to its slot in the bindings array. Slots 0 to 3
        // are absent here, and the constructor later clears the tags of those four views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_content, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.img_cover, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.cl_verify_code, 8);
        sViewsWithIds.put(R.id.tv_send_code, 9);
        sViewsWithIds.put(R.id.btn_submit, 10);
        sViewsWithIds.put(R.id.img_close, 11);
    }

    public ActivityLoginByPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, slots 0 to 11, which matches the highest slot
        // used, 11 for img_close.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginByPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots, 0 to 4, that onFieldChange dispatches on. The
        // casts fix which slot holds which view; for example slot 10 becomes the submit button and
        // slot 0 the ScrollView root.
        super(bindingComponent, root, 5
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // These four views sit in slots 0 to 3, which are not in sViewsWithIds; their tags are
        // cleared once mapping is done.
        this.etAccount.setTag(null);
        this.etVerifyCode.setTag(null);
        this.svContainer.setTag(null);
        this.tvLoginError.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with a full invalidation, so the first
        // executeBindings runs every branch and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because bit 0x20 is part of every mask
                // tested later: 0x29, 0x2a, 0x2c and 0x38 all contain 0x20, so this one bit forces
                // a full refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some change has not yet been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and its value is cast to LoginViewModel, so an object of
        // another type throws ClassCastException. Any other id returns false and changes nothing.
        if (5 == variableId) {
            setViewModel((com.valmevik.dym.uim.logio.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.logio.LoginViewModel ViewModel) {
        // Registers a listener on the new view model as local slot 3, so its later whole-object
        // notifications reach onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every field mask, so a new view model makes the next pass re-read and
            // re-register all four fields.
            mDirtyFlags |= 0x8L;
        }
        // Announces variable 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 hasErrorMessage, 1 accountName, 2
        // errorMessageText, 3 the view model, 4 verifyCode. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasErrorMessage((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAccountName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.valmevik.dym.uim.logio.LoginViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasErrorMessage(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelHasErrorMessage, int fieldId) {
        // Only fieldId 0 sets the bit. A change reported under any other property id returns false
        // and leaves the mask untouched. The four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountName(androidx.databinding.ObservableField<java.lang.String> ViewModelAccountName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessageText(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A notification from the view model itself sets the same 0x8 bit as setViewModel, so every
     * field it exposes is fetched again.
     */
    private boolean onChangeViewModel(com.valmevik.dym.uim.logio.LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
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
            // Copying and zeroing the mask in one locked block means a change that arrives while
            // the views are being updated sets a fresh bit for the next pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountNameGet = null;
        int viewModelHasErrorMessageViewModelShowErrorMessageViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelHasErrorMessageGet = null;
        com.valmevik.dym.uim.logio.LoginViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelHasErrorMessage = null;
        java.lang.String viewModelVerifyCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccountName = null;
        java.lang.String viewModelErrorMessageTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorMessageText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;

        // 0x3f covers bits 0 to 5, every input bit. If none is set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is 0x1 | 0x8 | 0x20, so this runs when the error flag changed, the view model
            // changed, or everything was invalidated.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasErrorMessage
                        viewModelHasErrorMessage = viewModel.getHasErrorMessage();
                    }
                    // Re-registering slot 0 moves the listener to whichever ObservableField the
                    // view model returns now. With a null view model the slot is given null.
                    updateRegistration(0, viewModelHasErrorMessage);


                    // If the field or its value is null, safeUnbox yields false and the label
                    // becomes GONE. Only a true value gives VISIBLE.
                    if (viewModelHasErrorMessage != null) {
                        // read viewModel.hasErrorMessage.get()
                        viewModelHasErrorMessageGet = viewModelHasErrorMessage.get();
                    }


                    // read safeUnbox(viewModel.hasErrorMessage.get())
                    boolean viewModelHasErrorMessageViewModelShowErrorMessageViewGONEViewVISIBLEViewModelHasErrorMessageGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasErrorMessageGet);
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelHasErrorMessageViewModelShowErrorMessageViewGONEViewVISIBLEViewModelHasErrorMessageGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.hasErrorMessage.get() ? View.VISIBLE : View.GONE
                    viewModelHasErrorMessageViewModelShowErrorMessageViewGONEViewVISIBLE = ((viewModelHasErrorMessageViewModelShowErrorMessageViewGONEViewVISIBLEViewModelHasErrorMessageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x2a is 0x2 | 0x8 | 0x20, so the account text is read when accountName, the view
            // model, or everything changed.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountName
                        viewModelAccountName = viewModel.getAccountName();
                    }
                    updateRegistration(1, viewModelAccountName);


                    if (viewModelAccountName != null) {
                        // read viewModel.accountName.get()
                        viewModelAccountNameGet = viewModelAccountName.get();
                    }
            }
            // 0x2c is 0x4 | 0x8 | 0x20, the same pattern for the error text.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessageText
                        viewModelErrorMessageText = viewModel.getErrorMessageText();
                    }
                    updateRegistration(2, viewModelErrorMessageText);


                    if (viewModelErrorMessageText != null) {
                        // read viewModel.errorMessageText.get()
                        viewModelErrorMessageTextGet = viewModelErrorMessageText.get();
                    }
            }
            // 0x38 is 0x8 | 0x10 | 0x20. With a null view model the value stays null, and the code
            // field is then given null text.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    updateRegistration(4, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
        }
        // Views are written only after all reads, with the same masks, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, viewModelAccountNameGet);
        }
        // Bit 0x20 comes only from invalidateAll. The watchers carrying the inverse listeners are
        // therefore attached during full refreshes, not on each field change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerifyCode, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginError, viewModelErrorMessageTextGet);
        }
        // Uses the VISIBLE or GONE value computed in the 0x29 branch, which is 0 when that branch
        // did not run, but this test is then false too.
        if ((dirtyFlags & 0x29L) != 0) {

            this.tvLoginError.setVisibility(viewModelHasErrorMessageViewModelShowErrorMessageViewGONEViewVISIBLE);
        }
    }
    /**
     * Copies the current etAccount text into viewModel.accountName. If the view model or that
     * field is null, the typed text is dropped. Setting the field fires its callback, which sets
     * bit 0x2 and leads back to setText on etAccount.
     */
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.accountName.get()
            //         is viewModel.accountName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // viewModel
            com.valmevik.dym.uim.logio.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.accountName
                androidx.databinding.ObservableField<java.lang.String> viewModelAccountName = viewModel.getAccountName();

                // viewModel.accountName != null
                boolean viewModelAccountNameJavaLangObjectNull = false;

                viewModelAccountNameJavaLangObjectNull = (viewModelAccountName) != (null);
                if (viewModelAccountNameJavaLangObjectNull) {




                    viewModelAccountName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the account listener, but for etVerifyCode and viewModel.verifyCode, whose change
     * sets bit 0x10.
     */
    private InverseBindingListener etVerifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVerifyCode);
            // viewModel
            com.valmevik.dym.uim.logio.LoginViewModel viewModel = mViewModel;
            // viewModel.verifyCode != null
            boolean viewModelVerifyCodeJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.verifyCode
                viewModelVerifyCode = viewModel.getVerifyCode();

                // viewModel.verifyCode != null
                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasErrorMessage
        flag 1 (0x2L): viewModel.accountName
        flag 2 (0x4L): viewModel.errorMessageText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.verifyCode
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.hasErrorMessage ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.hasErrorMessage ? View.VISIBLE : View.GONE
    flag mapping end*/
}
