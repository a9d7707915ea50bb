/*
 * Implements the content binding by keeping a bit set of pending changes that executeBindings
 * turns into visibility, text and image updates. Each setter stores its value, sets its bit under
 * the object lock, notifies listeners and asks for a rebind. executeBindings later snapshots and
 * clears the bits and updates only the views whose inputs changed. Bit 3, set by invalidateAll,
 * belongs to every mask, so a full invalidation refreshes all three bound views. The blood-volume
 * bit drives only the row's visibility, while the mood item and the empty-mood drawable share the
 * image update.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;

public class IncForMensesRecordInfoContentBindingImpl extends IncForMensesRecordInfoContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id that has no binding expression to its slot in the binding array; slots
        // 0 to 3 are left for the root and the three views that do have expressions, which are
        // found through their tags instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gv_blood_volume, 4);
        sViewsWithIds.put(R.id.tv_blood_volume, 5);
        sViewsWithIds.put(R.id.v_record_divider, 6);
        sViewsWithIds.put(R.id.tv_record_title, 7);
        sViewsWithIds.put(R.id.v_emotion_main, 8);
        sViewsWithIds.put(R.id.v_emotion_main_bg, 9);
        sViewsWithIds.put(R.id.img_emotion_icon, 10);
        sViewsWithIds.put(R.id.img_cat, 11);
        sViewsWithIds.put(R.id.img_change_content, 12);
        sViewsWithIds.put(R.id.gv_emotion, 13);
        sViewsWithIds.put(R.id.v_record_divider1, 14);
        sViewsWithIds.put(R.id.gv_emotion2, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncForMensesRecordInfoContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, one slot for each index from 0 through 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private IncForMensesRecordInfoContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices must match the slots above and the parameter order of the abstract
        // constructor; a mismatch would cast the wrong view and fail with ClassCastException.
        super(bindingComponent, root, 0
            , (com.telvilia.framework.ui.widget.listview.ExpandedGridView) bindings[4]
            , (com.telvilia.framework.ui.widget.listview.ExpandedGridView) bindings[13]
            , (com.telvilia.framework.ui.widget.listview.ExpandedGridView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.valmevik.dym.ui.common.widget.UnderlineEffectTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            );
        // The tags served only to locate the bound views during mapping, so they are cleared once
        // the views are found.
        this.imgEmotionMain.setTag(null);
        this.llBloodVolume.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEmotionMainDescription.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which masks 0x9, 0xa and 0xe all include, so every binding branch
                // runs on the next pass.
                mDirtyFlags = 0x8L;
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
        // 6: hasBloodVolume, 12: userMoodInfo, 5: emptyMoodDrawable
        if (6 == variableId) {
            setHasBloodVolume((Boolean) variable);
        }
        else if (12 == variableId) {
            setUserMoodInfo((com.valmevik.dym.data.http.record.MensesRecordChoiceInfo.MensesRecordChoiceItemInfo) variable);
        }
        else if (5 == variableId) {
            setEmptyMoodDrawable((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasBloodVolume(@Nullable Boolean HasBloodVolume) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value.
        this.mHasBloodVolume = HasBloodVolume;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setUserMoodInfo(@Nullable com.valmevik.dym.data.http.record.MensesRecordChoiceInfo.MensesRecordChoiceItemInfo UserMoodInfo) {
        this.mUserMoodInfo = UserMoodInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setEmptyMoodDrawable(@Nullable android.graphics.drawable.Drawable EmptyMoodDrawable) {
        this.mEmptyMoodDrawable = EmptyMoodDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasBloodVolume = mHasBloodVolume;
        java.lang.String userMoodInfoContent = null;
        com.valmevik.dym.data.http.record.MensesRecordChoiceInfo.MensesRecordChoiceItemInfo userMoodInfo = mUserMoodInfo;
        boolean userMoodInfoContentNull = false;
        java.lang.String userMoodInfoImgUrl = null;
        boolean userMoodInfoImgUrlNotEmpty = false;
        java.lang.Object emptyMoodDrawable = mEmptyMoodDrawable;
        java.lang.Object moodImage = null;

        int hasBloodVolumeViewGONE = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the row.
            boolean safeUnboxHasBloodVolume = ViewDataBinding.safeUnbox(hasBloodVolume);
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnboxHasBloodVolume) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // the blood volume row is hidden unless hasBloodVolume is true
            hasBloodVolumeViewGONE = safeUnboxHasBloodVolume ? View.VISIBLE : View.GONE;
        }
        // Mask 0xe covers the mood item and the drawable, while the text is worked out only under
        // 0xa because the drawable does not affect it.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                userMoodInfoContent = ((userMoodInfo) != null) ? userMoodInfo.getContent() : null;
                userMoodInfoContentNull = userMoodInfoContent == null;
                if((dirtyFlags & 0xaL) != 0) {
                    if(userMoodInfoContentNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // The url is read even when only the drawable changed, because moodImage needs it to
            // choose between the url and the drawable.
            userMoodInfoImgUrl = ((userMoodInfo) != null) ? userMoodInfo.getImgUrl() : null;
            userMoodInfoImgUrlNotEmpty = !android.text.TextUtils.isEmpty(userMoodInfoImgUrl);
            if((dirtyFlags & 0xeL) != 0) {
                if(userMoodInfoImgUrlNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: setUserMoodInfo with content null and imgUrl "" sets bit 0x2, which matches 0xa
        // and 0xe but not 0x9. The text becomes the empty-mood string, the image becomes
        // emptyMoodDrawable, and the blood-volume row is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            // a missing mood text falls back to the empty-mood string
            userMoodInfoContent = userMoodInfoContentNull ? tvEmotionMainDescription.getResources().getString(R.string.activity_menses_record_info_empty_mood) : userMoodInfoContent;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // a missing image url falls back to the empty-mood drawable
            moodImage = userMoodInfoImgUrlNotEmpty ? userMoodInfoImgUrl : emptyMoodDrawable;
        }
        // displayImage receives either a String url or the Drawable, which is null when neither
        // has been set, so its adapter must accept both kinds of object.
        if ((dirtyFlags & 0xeL) != 0) {
                com.telvilia.framework.binding.ImageViewBindingKt.displayImage(this.imgEmotionMain, moodImage);
        }
        // Visibility changes only when the flag or a full invalidation marked it dirty.
        if ((dirtyFlags & 0x9L) != 0) {
            this.llBloodVolume.setVisibility(hasBloodVolumeViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmotionMainDescription, userMoodInfoContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasBloodVolume
        flag 1 (0x2L): userMoodInfo
        flag 2 (0x4L): emptyMoodDrawable
        flag 3 (0x8L): null
    flag mapping end*/
}
