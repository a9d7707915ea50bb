/*
 * Declares the binding surface for the user profile info layout. It holds final references to the
 * layout's buttons, text fields, images, radio buttons and container views, plus two bindable
 * variables: a default avatar drawable and a UserProfileInfoViewModel. The class is abstract, so a
 * subclass supplies the setters that push variable changes into the views, while the getters here
 * read the protected fields that subclass writes. Callers get an instance from the static inflate
 * overloads, which inflate R.layout.activity_user_profile_info, or from bind on a view already
 * inflated from that layout.
 */
package com.valmevik.dym.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.uim.user.user.UserProfileInfoViewModel;

public abstract class ActivityUserProfileInfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderMaterialButton btnSure;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final TextView etYearsOld;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final AppCompatRadioButton rbFemale;

  @NonNull
  public final AppCompatRadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearsOld;

  @NonNull
  public final LinearLayoutCompat vBgAvatar;

  @NonNull
  public final ConstraintLayout vBgCover;

  @NonNull
  public final LinearLayoutCompat vBgGender;

  @NonNull
  public final LinearLayoutCompat vBgMedal;

  @NonNull
  public final LinearLayoutCompat vBgNickName;

  @NonNull
  public final LinearLayoutCompat vBgYearsOld;

  /**
   * Written by the subclass setter and read back by getDefaultAvatar; it stays null until a
   * drawable is set.
   */
  @Bindable
  protected Drawable mDefaultAvatar;

  /**
   * The current view model, written by setViewModel in the subclass; getViewModel returns it as
   * is, and it may be null.
   */
  @Bindable
  protected UserProfileInfoViewModel mViewModel;

  /**
   * Receives each view already resolved from the inflated layout and keeps it in the final fields;
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged.
   */
  protected ActivityUserProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderMaterialButton btnSure, ConstraintLayout clContent,
      ConstraintLayout clContentContainer, EditText etNickName, TextView etYearsOld,
      ImageView imgClose, ImageView imgMedal, ImageView imgUserAvatar,
      AppCompatRadioButton rbFemale, AppCompatRadioButton rbMale, RadioGroup rgGender,
      TextView tvGender, TextView tvMedal, TextView tvMedalName, TextView tvNickName,
      TextView tvTitle, TextView tvYearsOld, LinearLayoutCompat vBgAvatar,
      ConstraintLayout vBgCover, LinearLayoutCompat vBgGender, LinearLayoutCompat vBgMedal,
      LinearLayoutCompat vBgNickName, LinearLayoutCompat vBgYearsOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.clContent = clContent;
    this.clContentContainer = clContentContainer;
    this.etNickName = etNickName;
    this.etYearsOld = etYearsOld;
    this.imgClose = imgClose;
    this.imgMedal = imgMedal;
    this.imgUserAvatar = imgUserAvatar;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.tvGender = tvGender;
    this.tvMedal = tvMedal;
    this.tvMedalName = tvMedalName;
    this.tvNickName = tvNickName;
    this.tvTitle = tvTitle;
    this.tvYearsOld = tvYearsOld;
    this.vBgAvatar = vBgAvatar;
    this.vBgCover = vBgCover;
    this.vBgGender = vBgGender;
    this.vBgMedal = vBgMedal;
    this.vBgNickName = vBgNickName;
    this.vBgYearsOld = vBgYearsOld;
  }

  /**
   * The implementation stores the drawable and requests a rebind, so the avatar image is reloaded
   * with it.
   */
  public abstract void setDefaultAvatar(@Nullable Drawable defaultAvatar);

  @Nullable
  public Drawable getDefaultAvatar() {
    return mDefaultAvatar;
  }

  /**
   * The implementation also moves the observation slot to the new view model, so its observable
   * fields drive later rebinds.
   */
  public abstract void setViewModel(@Nullable UserProfileInfoViewModel viewModel);

  @Nullable
  public UserProfileInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the inflated layout is added
   * to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that the three-argument overload forwards to; it hands the layout id
   * to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityUserProfileInfoBinding>inflateInternal(inflater, R.layout.activity_user_profile_info, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the result is not attached and gets no parent layout params.
   */
  @NonNull
  public static ActivityUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityUserProfileInfoBinding>inflateInternal(inflater, R.layout.activity_user_profile_info, null, false, bindingComponent);
  }

  /**
   * Wraps an existing root view of activity_user_profile_info instead of inflating a new one.
   */
  public static ActivityUserProfileInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProfileInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the base bind returning the binding registered for
    // activity_user_profile_info.
    return (ActivityUserProfileInfoBinding)bind(bindingComponent, view, R.layout.activity_user_profile_info);
  }
}
