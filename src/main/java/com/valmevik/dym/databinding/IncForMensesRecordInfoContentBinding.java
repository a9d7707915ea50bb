/*
 * Ties the views of the inc_for_menses_record_info_content layout to typed fields and declares
 * three bindable values: the empty-mood drawable, the blood-volume flag and the user mood item.
 * Their setters are abstract and are filled in by IncForMensesRecordInfoContentBindingImpl.
 * Callers get an instance through the static inflate or bind methods, which all pass the same
 * layout id to the ViewDataBinding helpers and use the default binding component unless one is
 * given. Values set here reach the views only when the binding executes, so a getter reports the
 * last value set even before the screen shows it.
 */
package com.valmevik.dym.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo;
import com.valmevik.dym.ui.common.widget.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

/**
 * Each public view field is assigned once in the constructor and marked non-null, so code holding
 * a binding can use them without checks.
 */
public abstract class IncForMensesRecordInfoContentBinding extends ViewDataBinding {
  @NonNull
  public final ExpandedGridView gvBloodVolume;

  @NonNull
  public final ExpandedGridView gvEmotion;

  @NonNull
  public final ExpandedGridView gvEmotion2;

  @NonNull
  public final ImageView imgCat;

  @NonNull
  public final ImageView imgChangeContent;

  @NonNull
  public final ImageView imgEmotionIcon;

  @NonNull
  public final ImageView imgEmotionMain;

  @NonNull
  public final LinearLayoutCompat llBloodVolume;

  @NonNull
  public final TextView tvBloodVolume;

  @NonNull
  public final TextView tvEmotionMainDescription;

  @NonNull
  public final UnderlineEffectTextView tvRecordTitle;

  @NonNull
  public final ConstraintLayout vEmotionMain;

  @NonNull
  public final View vEmotionMainBg;

  @NonNull
  public final View vRecordDivider;

  @NonNull
  public final View vRecordDivider1;

  /**
   * The implementation shows this image as the main mood picture whenever the mood item has no
   * image url.
   */
  @Bindable
  protected Drawable mEmptyMoodDrawable;

  /**
   * The implementation unboxes null as false, which hides the blood-volume row, so only true shows
   * it.
   */
  @Bindable
  protected Boolean mHasBloodVolume;

  /**
   * Supplies both the description text and the mood image url; a null item counts as having
   * neither, so both fallbacks apply.
   */
  @Bindable
  protected MensesRecordChoiceInfo.MensesRecordChoiceItemInfo mUserMoodInfo;

  protected IncForMensesRecordInfoContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandedGridView gvBloodVolume, ExpandedGridView gvEmotion,
      ExpandedGridView gvEmotion2, ImageView imgCat, ImageView imgChangeContent,
      ImageView imgEmotionIcon, ImageView imgEmotionMain, LinearLayoutCompat llBloodVolume,
      TextView tvBloodVolume, TextView tvEmotionMainDescription,
      UnderlineEffectTextView tvRecordTitle, ConstraintLayout vEmotionMain, View vEmotionMainBg,
      View vRecordDivider, View vRecordDivider1) {
    // _localFieldCount is the number of observable fields the binding tracks; the implementation
    // passes 0 because none of its values are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.gvBloodVolume = gvBloodVolume;
    this.gvEmotion = gvEmotion;
    this.gvEmotion2 = gvEmotion2;
    this.imgCat = imgCat;
    this.imgChangeContent = imgChangeContent;
    this.imgEmotionIcon = imgEmotionIcon;
    this.imgEmotionMain = imgEmotionMain;
    this.llBloodVolume = llBloodVolume;
    this.tvBloodVolume = tvBloodVolume;
    this.tvEmotionMainDescription = tvEmotionMainDescription;
    this.tvRecordTitle = tvRecordTitle;
    this.vEmotionMain = vEmotionMain;
    this.vEmotionMainBg = vEmotionMainBg;
    this.vRecordDivider = vRecordDivider;
    this.vRecordDivider1 = vRecordDivider1;
  }

  /**
   * An implementation must store the value in the matching protected field and schedule a rebind,
   * because the getter below only reads that field.
   */
  public abstract void setHasBloodVolume(@Nullable Boolean hasBloodVolume);

  @Nullable
  public Boolean getHasBloodVolume() {
    return mHasBloodVolume;
  }

  public abstract void setEmptyMoodDrawable(@Nullable Drawable emptyMoodDrawable);

  @Nullable
  public Drawable getEmptyMoodDrawable() {
    return mEmptyMoodDrawable;
  }

  public abstract void setUserMoodInfo(
      @Nullable MensesRecordChoiceInfo.MensesRecordChoiceItemInfo userMoodInfo);

  @Nullable
  public MensesRecordChoiceInfo.MensesRecordChoiceItemInfo getUserMoodInfo() {
    return mUserMoodInfo;
  }

  /**
   * Uses the default binding component, so binding adapters come from whatever DataBindingUtil has
   * registered globally.
   */
  @NonNull
  public static IncForMensesRecordInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root and attachToRoot arguments behave as in LayoutInflater.inflate, and the component is
   * handed to the binding adapter calls.
   */
  @NonNull
  @Deprecated
  public static IncForMensesRecordInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncForMensesRecordInfoContentBinding>inflateInternal(inflater, R.layout.inc_for_menses_record_info_content, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and carries no parent layout
   * params.
   */
  @NonNull
  public static IncForMensesRecordInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncForMensesRecordInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncForMensesRecordInfoContentBinding>inflateInternal(inflater, R.layout.inc_for_menses_record_info_content, null, false, component);
  }

  /**
   * Meant for a view already inflated from this layout; the layout id is passed along so the
   * lookup maps it to this binding type.
   */
  public static IncForMensesRecordInfoContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncForMensesRecordInfoContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncForMensesRecordInfoContentBinding)bind(component, view, R.layout.inc_for_menses_record_info_content);
  }
}
