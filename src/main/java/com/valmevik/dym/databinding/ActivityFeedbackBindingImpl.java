/*
 * Binds the feedback layout to a FeedbackViewModel in both directions. The view model's
 * FeedbackContent ObservableField fills the etContent EditText, and a text-change listener writes
 * the user's edits back into that field. setViewModel and the observer callbacks set bits in a
 * dirty mask and request a rebind. executeBindings takes and clears the mask under the lock,
 * re-registers the content field and sets the text. The text watcher is installed only on a full
 * invalidation, which the constructor triggers once.
 */
package com.valmevik.dym.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevik.dym.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.barrier_content_top, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
        sViewsWithIds.put(R.id.img_bottom_cover, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentTextChangedListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher after each edit of etContent. It copies the current text into
        // viewModel.getFeedbackContent(), or does nothing when the view model or its field is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.FeedbackContent
            //         is viewModel.getFeedbackContent().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.valmevik.dym.uim.user.others.FeedbackViewModel viewModel = mViewModel;
            // viewModel.getFeedbackContent()
            androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackContent = null;
            // viewModel.FeedbackContent != null
            boolean viewModelFeedbackContentJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelFeedbackContent = viewModel.getFeedbackContent();

                viewModelFeedbackContentJavaLangObjectNull = (viewModelFeedbackContent) != (null);
                if (viewModelFeedbackContentJavaLangObjectNull) {




                    // Setting the field notifies slot 1, which sets flag 0x2 and schedules a
                    // rebind. The rebind writes the same text back, which
                    // TextViewBindingAdapter.setText skips when the contents are unchanged, so an
                    // edit does not loop.
                    viewModelFeedbackContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: index 0 is the root, 1 is the EditText located by its binding tag, and 2 to 6
        // are the ID-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for the view model and 1 for its FeedbackContent field, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (com.valmevik.dym.core.widget.RoundBorderMaterialButton) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.etContent.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the only bit that installs the text watcher. Because it lies
                // inside mask 0x7, it also refreshes the text.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.valmevik.dym.uim.user.others.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valmevik.dym.uim.user.others.FeedbackViewModel ViewModel) {
        // Observes the view model in slot 0. Passing null removes the earlier registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model and slot 1 its content field. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.valmevik.dym.uim.user.others.FeedbackViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelFeedbackContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.valmevik.dym.uim.user.others.FeedbackViewModel ViewModel, int fieldId) {
        // Only whole-object notifications (fieldId 0) count here. Changes to the content field
        // arrive through slot 1 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackContent(androidx.databinding.ObservableField<java.lang.String> ViewModelFeedbackContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelFeedbackContentGet = null;
        com.valmevik.dym.uim.user.others.FeedbackViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackContent = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Mask 0x7 covers all three flags, so any change rereads the field. Registering
                // slot 1 with the current field, or with null when there is no view model,
                // detaches the observer from an earlier field.
                if (viewModel != null) {
                    // read viewModel.getFeedbackContent()
                    viewModelFeedbackContent = viewModel.getFeedbackContent();
                }
                updateRegistration(1, viewModelFeedbackContent);


                if (viewModelFeedbackContent != null) {
                    // read viewModel.FeedbackContent.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFeedbackContentGet = viewModelFeedbackContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null field value is passed through as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, androidxDatabindingViewDataBindingSafeUnboxViewModelFeedbackContentGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attaches only the inverse listener, with no before, on or after callbacks. This
            // happens only under flag 0x4, so a rebind caused by a text or view-model change does
            // not attach it again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentTextChangedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.FeedbackContent
        flag 2 (0x4L): null
    flag mapping end*/
}
