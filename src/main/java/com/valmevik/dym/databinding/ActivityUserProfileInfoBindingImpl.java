/*
 * Keeps the user profile info views in step with a UserProfileInfoViewModel and a default avatar
 * drawable. Setters and observable-field callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots those bits, reads only the model values whose bits are
 * set, derives the age text, and writes the nickname, age, avatar and medal views. Text typed into
 * the nickname field flows the other way through an inverse listener into the view model's
 * userNickName. The flag bits are 0x1 userAge, 0x2 userNickName, 0x4 viewModel, 0x8 userAvatarUrl,
 * 0x10 defaultAvatar and 0x20 full invalidation.
 */
package com.valmevik.dym.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.data.config.UserGlobalConfig;
import com.valmevik.dym.uim.user.user.UserProfileInfoViewModel;
import com.telvilia.framework.binding.ImageViewBindingKt;

public class ActivityUserProfileInfoBindingImpl extends ActivityUserProfileInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 6 through 22 of the
        // bindings array; slots 0 to 5 hold the expression-bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.v_bg_cover, 8);
        sViewsWithIds.put(R.id.v_bg_avatar, 9);
        sViewsWithIds.put(R.id.v_bg_nick_name, 10);
        sViewsWithIds.put(R.id.tv_nick_name, 11);
        sViewsWithIds.put(R.id.v_bg_years_old, 12);
        sViewsWithIds.put(R.id.tv_years_old, 13);
        sViewsWithIds.put(R.id.v_bg_gender, 14);
        sViewsWithIds.put(R.id.tv_gender, 15);
        sViewsWithIds.put(R.id.rg_gender, 16);
        sViewsWithIds.put(R.id.rb_male, 17);
        sViewsWithIds.put(R.id.rb_female, 18);
        sViewsWithIds.put(R.id.v_bg_medal, 19);
        sViewsWithIds.put(R.id.tv_medal, 20);
        sViewsWithIds.put(R.id.btn_sure, 21);
        sViewsWithIds.put(R.id.img_close, 22);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etNickNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the nickname EditText's text changes, through the text watcher installed in
        // executeBindings. It copies the current text into viewModel.userNickName and does nothing
        // when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.userNickName.get()
            //         is viewModel.userNickName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etNickName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null ? viewModel.userNickName : null
            ObservableField<String> viewModelUserNickName = null;
            // viewModel.userNickName != null
            boolean viewModelUserNickNameJavaLangObjectNull = false;
            // viewModel
            UserProfileInfoViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserNickName = viewModel.getUserNickName();

                viewModelUserNickNameJavaLangObjectNull = (viewModelUserNickName) != (null);
                if (viewModelUserNickNameJavaLangObjectNull) {

                    // Setting the field notifies its observers, so onChangeViewModelUserNickName
                    // marks 0x2 and the next rebind writes this text back into etNickName.
                    viewModelUserNickName.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x20, which
     * every mask in executeBindings includes, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserProfileInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 23-slot array, indices 0 to 22, using layout tags for
        // expression-bound views and sViewsWithIds for the rest; because sIncludes is null, no
        // included layout bindings are created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four observable slots: 0 userAge, 1 userNickName, 2 the view model and 3
        // userAvatarUrl, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (RoundBorderMaterialButton) bindings[21]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[22]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (AppCompatRadioButton) bindings[18]
            , (AppCompatRadioButton) bindings[17]
            , (RadioGroup) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[20]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (LinearLayoutCompat) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (LinearLayoutCompat) bindings[14]
            , (LinearLayoutCompat) bindings[19]
            , (LinearLayoutCompat) bindings[10]
            , (LinearLayoutCompat) bindings[12]
            );
        // Clears the tags on the expression-bound views in slots 0 to 5 once mapBindings has used
        // them to locate those views.
        this.clContentContainer.setTag(null);
        this.etNickName.setTag(null);
        this.etYearsOld.setTag(null);
        this.imgMedal.setTag(null);
        this.imgUserAvatar.setTag(null);
        this.tvMedalName.setTag(null);
        // Tags the root with this binding. invalidateAll must follow the field assignments because
        // the rebind it schedules reads those fields.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone already satisfies every mask in
                // executeBindings, so any finer pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x10 from setDefaultAvatar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 5 are the same property ids the two setters pass to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (1 == variableId) {
            setDefaultAvatar((Drawable) variable);
        }
        else if (5 == variableId) {
            setViewModel((UserProfileInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefaultAvatar(@Nullable Drawable DefaultAvatar) {
        this.mDefaultAvatar = DefaultAvatar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable UserProfileInfoViewModel ViewModel) {
        // Points slot 2 at the new view model before storing it, so its change notifications reach
        // onChangeViewModel; the fields inside it are re-registered when executeBindings runs with
        // bit 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case marks its dirty bit and
        // returns true so a rebind follows, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserAge((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserNickName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((UserProfileInfoViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelUserAvatarUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserAge(ObservableField<String> ViewModelUserAge, int fieldId) {
        // Only fieldId 0, the whole-object change that ObservableField.set reports, marks userAge
        // dirty; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelUserNickName(ObservableField<String> ViewModelUserNickName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModel(UserProfileInfoViewModel ViewModel, int fieldId) {
        // Only fieldId 0 counts for the view model itself. Bit 0x4 then makes executeBindings
        // re-read every field taken from it.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelUserAvatarUrl(ObservableField<String> ViewModelUserAvatarUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive while views are being
        // written set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // UserGlobalConfig.INSTANCE.getUserMedalUrl()
        String userGlobalConfigINSTANCEUserMedalUrl = null;
        // UserGlobalConfig.INSTANCE.getUserMedalName()
        String userGlobalConfigINSTANCEUserMedalName = null;
        // localize variables for thread safety
        Drawable defaultAvatar = mDefaultAvatar;
        // viewModel
        UserProfileInfoViewModel viewModel = mViewModel;
        // viewModel.userAge.get()
        String viewModelUserAgeGet = null;
        // viewModel.userNickName.get()
        String viewModelUserNickNameGet = null;
        // viewModel.getUserAgeValue()
        String viewModelGetUserAgeValue = null;
        // viewModel.userAvatarUrl.get()
        String viewModelUserAvatarUrlGet = null;
        // viewModel.userAgeValue == "保密"
        boolean viewModelUserAgeValueJavaLangStringFor = false;
        // TextUtils.isEmpty(viewModel.userAge.get()) || viewModel.userAgeValue == "保密"
        boolean viewModelUserAgeValueJavaLangStringAnd = false;
        // viewModel.userAge.get() + "岁"
        String viewModelUserAgeGetWithUnit = null;
        // text shown as the user's age
        String viewModelUserAgeValueJavaLangStringForUserAgeValueUserAgeValueJa = null;
        // TextUtils.isEmpty(viewModel.userAge.get())
        boolean viewModelUserAgeGetJavaLangObjectEmptyViewModelUserAge = false;
        ObservableField<String> viewModelUserNickName = null;
        ObservableField<String> viewModelUserAge = null;
        ObservableField<String> viewModelUserAvatarUrl = null;

        // Example: after userAge.set, only 0x1 is set. 0x1 & 0x25 is nonzero, so the age branch
        // runs; 0x1 & 0x26 and 0x1 & 0x3c are zero, so the nickname and avatar are neither re-read
        // nor rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x25 covers full invalidation, a new view model and a userAge change. This
                // branch re-registers slot 0 on the current userAge object and reads its value.
                if ((dirtyFlags & 0x25L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userAge
                            viewModelUserAge = viewModel.getUserAge();
                        }
                        updateRegistration(0, viewModelUserAge);

                        if (viewModelUserAge != null) {
                            // read viewModel.userAge.get()
                            viewModelUserAgeGet = viewModelUserAge.get();
                        }

                        // read TextUtils.isEmpty(viewModel.userAge.get())
                        viewModelUserAgeGetJavaLangObjectEmptyViewModelUserAge = TextUtils.isEmpty(viewModelUserAgeGet);
                    // Records the outcome of the emptiness test as local-only bits, 0x80 for empty
                    // and 0x40 for non-empty, so only the needed branch value is computed below.
                    if((dirtyFlags & 0x25L) != 0) {
                        if(viewModelUserAgeGetJavaLangObjectEmptyViewModelUserAge) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                if ((dirtyFlags & 0x26L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userNickName
                            viewModelUserNickName = viewModel.getUserNickName();
                        }
                        updateRegistration(1, viewModelUserNickName);

                        if (viewModelUserNickName != null) {
                            // read viewModel.userNickName.get()
                            viewModelUserNickNameGet = viewModelUserNickName.get();
                        }
                }
                // 0x3c also includes 0x10, so a new default avatar re-reads the URL and reloads
                // the image even when the URL has not changed.
                if ((dirtyFlags & 0x3cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userAvatarUrl
                            viewModelUserAvatarUrl = viewModel.getUserAvatarUrl();
                        }
                        updateRegistration(3, viewModelUserAvatarUrl);

                        if (viewModelUserAvatarUrl != null) {
                            // read viewModel.userAvatarUrl.get()
                            viewModelUserAvatarUrlGet = viewModelUserAvatarUrl.get();
                        }
                }
                // The medal URL and name are read from UserGlobalConfig.INSTANCE only on full
                // invalidation and are not observed, so later changes show only after
                // invalidateAll.
                if ((dirtyFlags & 0x20L) != 0) {

                        // read UserGlobalConfig.INSTANCE.getUserMedalUrl()
                        userGlobalConfigINSTANCEUserMedalUrl = UserGlobalConfig.INSTANCE.getUserMedalUrl();
                        // read UserGlobalConfig.INSTANCE.getUserMedalName()
                        userGlobalConfigINSTANCEUserMedalName = UserGlobalConfig.INSTANCE.getUserMedalName();
                }
        }
        // getUserAgeValue() is consulted only when the age text is non-empty; with an empty age
        // the result is already decided and this call is skipped.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getUserAgeValue()
                    viewModelGetUserAgeValue = viewModel.getUserAgeValue();
                }

                // read viewModel.userAgeValue == "保密"
                viewModelUserAgeValueJavaLangStringFor = (viewModelGetUserAgeValue) == ("保密");
        }
        // An empty age yields true without using the comparison. The final outcome is stored as
        // 0x200 for true or 0x100 for false.
        if ((dirtyFlags & 0x25L) != 0) {

                if(viewModelUserAgeGetJavaLangObjectEmptyViewModelUserAge) {
                    viewModelUserAgeValueJavaLangStringAnd = true;
                }
                else {
                    viewModelUserAgeValueJavaLangStringAnd = viewModelUserAgeValueJavaLangStringFor;
                }
            if((dirtyFlags & 0x25L) != 0) {
                if(viewModelUserAgeValueJavaLangStringAnd) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Builds the age with its suffix only on the 0x100 path; for example, userAge "18" gives
        // "18岁". On the 0x200 path it stays null, and the literal below is used instead.
        if ((dirtyFlags & 0x100L) != 0) {

                    // read (viewModel.userAge.get()) + ("岁")
                    viewModelUserAgeGetWithUnit = ((viewModelUserAgeGet) + ("岁"));
        }

        if ((dirtyFlags & 0x25L) != 0) {

                    // empty or secret age shows "保密", otherwise the age with its unit
                    viewModelUserAgeValueJavaLangStringForUserAgeValueUserAgeValueJa = (viewModelUserAgeValueJavaLangStringAnd) ? ("保密") : (viewModelUserAgeGetWithUnit);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.etNickName, viewModelUserNickNameGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installs the inverse listener as the nickname field's text watcher only on full
            // invalidation, which first happens through the constructor, so typing reaches the
            // view model from the first bind onward.
            TextViewBindingAdapter.setTextWatcher(this.etNickName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNickNameandroidTextAttrChanged);
            ImageViewBindingKt.displayImage(this.imgMedal, userGlobalConfigINSTANCEUserMedalUrl, true);
            TextViewBindingAdapter.setText(this.tvMedalName, userGlobalConfigINSTANCEUserMedalName);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Rewritten whenever any bit in 0x25 is set, receiving either the literal or the age
            // with its suffix chosen above.
            TextViewBindingAdapter.setText(this.etYearsOld, viewModelUserAgeValueJavaLangStringForUserAgeValueUserAgeValueJa);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // Passes defaultAvatar as both drawable arguments; it is null if setDefaultAvatar was
            // never called.
            ImageViewBindingKt.displayImage(this.imgUserAvatar, viewModelUserAvatarUrlGet, true, defaultAvatar, defaultAvatar);
        }
    }
}
