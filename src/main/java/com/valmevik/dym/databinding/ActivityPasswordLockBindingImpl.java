/*
 * Implements the password lock binding: it fills the view fields from a slot-indexed array and
 * stores the two variables. On each rebind, it turns the view model's password content into four
 * filled or empty dots and routes clicks on the digit keys and the delete frame to the supplied
 * listener. Setters and the LiveData callback only set bits in mDirtyFlags and request a rebind;
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. Bit 1 marks a password-content change, 2 the listener, 4 the view model and 8 a full
 * invalidation.
 */
package com.valmevik.dym.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.valmevik.dym.R;
import com.valmevik.dym.uim.logio.PasswordLockViewModel;

public class ActivityPasswordLockBindingImpl extends ActivityPasswordLockBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 16 through 26. mapBindings puts
     * the tagged views in slots 0 through 15: the root, four dots, ten keys and the delete frame.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * One wrapper around mOnClickEvent, created on first need in executeBindings and reused on
     * every later rebind.
     */
    private OnClickListenerImpl mOnClickEventOnClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 8.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.img_cat, 16);
        sViewsWithIds.put(R.id.img_duck_owl, 17);
        sViewsWithIds.put(R.id.img_known_0, 18);
        sViewsWithIds.put(R.id.img_unknown_1, 19);
        sViewsWithIds.put(R.id.img_rabbit, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.tv_title, 22);
        sViewsWithIds.put(R.id.ll_keyboard_area, 23);
        sViewsWithIds.put(R.id.tv_key_empty, 24);
        sViewsWithIds.put(R.id.img_key_del, 25);
        sViewsWithIds.put(R.id.tv_retrieve_password, 26);
    }

    public ActivityPasswordLockBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 27 is the total slot count, indices 0 through 26.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    private ActivityPasswordLockBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot numbers must match the tags and the map above: for example, tvKey1 to tvKey9 sit in
        // slots 5 to 13, tvKey0 in 14, and vPassword0 to vPassword3 in 1 to 4.
        super(dataBindingComponent, view, 1, (FrameLayout) objArr[15], (ImageView) objArr[16], (ImageView) objArr[17], (ImageView) objArr[25], (ImageView) objArr[18], (ImageView) objArr[20], (ImageView) objArr[19], (ConstraintLayout) objArr[23], (Toolbar) objArr[21], (ImageView) objArr[14], (ImageView) objArr[5], (ImageView) objArr[6], (ImageView) objArr[7], (ImageView) objArr[8], (ImageView) objArr[9], (ImageView) objArr[10], (ImageView) objArr[11], (ImageView) objArr[12], (ImageView) objArr[13], (View) objArr[24], (TextView) objArr[26], (TextView) objArr[22], (View) objArr[1], (View) objArr[2], (View) objArr[3], (View) objArr[4]);
        // Clears the layout tags that mapBindings used to find the bound views.
        this.flKeyDel.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        this.tvKey0.setTag((Object) null);
        this.tvKey1.setTag((Object) null);
        this.tvKey2.setTag((Object) null);
        this.tvKey3.setTag((Object) null);
        this.tvKey4.setTag((Object) null);
        this.tvKey5.setTag((Object) null);
        this.tvKey6.setTag((Object) null);
        this.tvKey7.setTag((Object) null);
        this.tvKey8.setTag((Object) null);
        this.tvKey9.setTag((Object) null);
        this.vPassword0.setTag((Object) null);
        this.vPassword1.setTag((Object) null);
        this.vPassword2.setTag((Object) null);
        this.vPassword3.setTag((Object) null);
        // Links the root view to this binding, then schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone suffices, because both masks tested in executeBindings (10 for
            // listeners, 13 for dots) include it.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 4 and 5 are the same variable ids the setters pass to notifyPropertyChanged. Any other
        // id returns false, reporting that this layout has no such variable.
        if (4 == i) {
            setOnClickEvent((View.OnClickListener) obj);
        } else if (5 != i) {
            return false;
        } else {
            setViewModel((PasswordLockViewModel) obj);
        }
        return true;
    }

    @Override
    public void setOnClickEvent(View.OnClickListener onClickListener) {
        this.mOnClickEvent = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies property observers of this binding first, then schedules executeBindings to
        // attach the new listener.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PasswordLockViewModel passwordLockViewModel) {
        this.mViewModel = passwordLockViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModelPasswordContent((MutableLiveData) obj, i2);
    }

    private boolean onChangeViewModelPasswordContent(MutableLiveData<String> mutableLiveData, int i) {
        // Only property id 0, the whole-value change that a LiveData update reports, sets bit 1.
        // Returning true lets the base class request a rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        OnClickListenerImpl onClickListenerImpl;
        long dirtyFlags;
        boolean hasThird;
        Drawable background1;
        boolean hasSecond;
        Drawable background2;
        Drawable background3;
        Drawable background0;
        MutableLiveData<String> mutableLiveData;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickEvent;
        PasswordLockViewModel passwordLockViewModel = this.mViewModel;
        Context context = null;
        // Listeners are rebound only when bit 2 or 8 is set; a null listener leaves the views with
        // none.
        if ((dirtyFlags & 10) == 0 || onClickListener == null) {
            onClickListenerImpl = null;
        } else {
            OnClickListenerImpl cachedListener = this.mOnClickEventOnClickAndroidViewViewOnClickListener;
            if (cachedListener == null) {
                cachedListener = new OnClickListenerImpl();
                this.mOnClickEventOnClickAndroidViewViewOnClickListener = cachedListener;
            }
            // setValue returns null only for a null listener, which is excluded here, so this
            // yields the cached wrapper.
            onClickListenerImpl = cachedListener.setValue(onClickListener);
        }
        // Any of bits 1, 4 or 8 means the dots must be recomputed from the current password.
        if ((dirtyFlags & 13) != 0) {
            if (passwordLockViewModel != null) {
                mutableLiveData = passwordLockViewModel.getPasswordContent();
            } else {
                mutableLiveData = null;
            }
            // Points observation slot 0 at the current view model's LiveData, or drops it when
            // there is none, so later value changes set bit 1.
            updateLiveDataRegistration(0, mutableLiveData);
            String value = mutableLiveData != null ? mutableLiveData.getValue() : null;
            // A missing view model or value counts as length 0. Example: "12" gives length 2, so
            // hasFirst and hasSecond are true; dots 0 and 1 get the checked shape while dots 2 and
            // 3 stay unchecked. Any length of 4 or more fills all four dots.
            int length = value != null ? value.length() : 0;
            hasThird = length > 2;
            hasSecond = length > 1;
            boolean hasFourth = length > 3;
            boolean hasFirst = length > 0;
            // Bit pairs 64/128, 16/32, 256/512 and 1024/2048 record which branch was chosen for
            // the third, second, fourth and first dot; they are set only on this local copy of the
            // flags.
            if ((dirtyFlags & 13) != 0) {
                dirtyFlags = hasThird ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            if ((dirtyFlags & 13) != 0) {
                dirtyFlags = hasSecond ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            if ((dirtyFlags & 13) != 0) {
                dirtyFlags = hasFourth ? dirtyFlags | 512 : dirtyFlags | 256;
            }
            if ((dirtyFlags & 13) != 0) {
                dirtyFlags = hasFirst ? dirtyFlags | 2048 : dirtyFlags | 1024;
            }
            background2 = hasThird ? AppCompatResources.getDrawable(this.vPassword2.getContext(), R.drawable.shape_for_password_lock_point_checked) : AppCompatResources.getDrawable(this.vPassword2.getContext(), R.drawable.shape_for_password_lock_point_uncheck);
            Context password1Context = this.vPassword1.getContext();
            background1 = hasSecond ? AppCompatResources.getDrawable(password1Context, R.drawable.shape_for_password_lock_point_checked) : AppCompatResources.getDrawable(password1Context, R.drawable.shape_for_password_lock_point_uncheck);
            background3 = hasFourth ? AppCompatResources.getDrawable(this.vPassword3.getContext(), R.drawable.shape_for_password_lock_point_checked) : AppCompatResources.getDrawable(this.vPassword3.getContext(), R.drawable.shape_for_password_lock_point_uncheck);
            if (hasFirst) {
                context = this.vPassword0.getContext();
                background0 = AppCompatResources.getDrawable(context, R.drawable.shape_for_password_lock_point_checked);
            } else {
                context = this.vPassword0.getContext();
                background0 = AppCompatResources.getDrawable(context, R.drawable.shape_for_password_lock_point_uncheck);
            }
        } else {
            // These nulls never reach the views, because the background step below tests the same
            // mask.
            background0 = null;
            background3 = null;
            background2 = null;
            background1 = null;
            hasThird = false;
            hasSecond = false;
        }
        // One shared wrapper serves the delete frame and all ten digit keys, so the listener has
        // to tell them apart by the view it receives.
        if ((10 & dirtyFlags) != 0) {
            this.flKeyDel.setOnClickListener(onClickListenerImpl);
            this.tvKey0.setOnClickListener(onClickListenerImpl);
            this.tvKey1.setOnClickListener(onClickListenerImpl);
            this.tvKey2.setOnClickListener(onClickListenerImpl);
            this.tvKey3.setOnClickListener(onClickListenerImpl);
            this.tvKey4.setOnClickListener(onClickListenerImpl);
            this.tvKey5.setOnClickListener(onClickListenerImpl);
            this.tvKey6.setOnClickListener(onClickListenerImpl);
            this.tvKey7.setOnClickListener(onClickListenerImpl);
            this.tvKey8.setOnClickListener(onClickListenerImpl);
            this.tvKey9.setOnClickListener(onClickListenerImpl);
        }
        if ((dirtyFlags & 13) != 0) {
            ViewBindingAdapter.setBackground(this.vPassword0, background0);
            ViewBindingAdapter.setBackground(this.vPassword1, background1);
            ViewBindingAdapter.setBackground(this.vPassword2, background2);
            ViewBindingAdapter.setBackground(this.vPassword3, background3);
        }
    }

    /**
     * Forwards each click to whatever listener setValue last stored, so a single instance can stay
     * attached across rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener onClickListener) {
            this.value = onClickListener;
            if (onClickListener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null whenever this wrapper is attached, because setValue returns null
            // rather than this for a null listener.
            this.value.onClick(view);
        }
    }
}
