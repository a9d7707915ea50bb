/*
 * Declares the typed view fields and the single bindable variable, isMensesComing, for the
 * fragment_menses_state_choose layout. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which returns the binding instance for it. The overloads that take no component
 * fetch DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads that take
 * one. The setter is abstract: a subclass must store the value and schedule the views to be
 * rebound from it. All view fields are set once in the constructor and never reassigned.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmevik.dym.R;

public abstract class FragmentMensesStateChooseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvMensesComing;

  @NonNull
  public final ConstraintLayout cvMensesGone;

  @NonNull
  public final ImageView imgBgTopper;

  @NonNull
  public final LottieAnimationView imgDuck;

  @NonNull
  public final ImageView imgMonsterCome;

  @NonNull
  public final ImageView imgMonsterComeYes;

  @NonNull
  public final ImageView imgMonsterGone;

  @NonNull
  public final ImageView imgMonsterGoneNo;

  @NonNull
  public final TextView tvGirlBubbleMsg;

  @NonNull
  public final TextView tvMonsterComeYes;

  @NonNull
  public final TextView tvMonsterGoneNo;

  @NonNull
  public final TextView tvRabbitBubbleMsg;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final View vAnchorDuck;

  @NonNull
  public final View vAnchorSubTitle;

  /**
   * A boxed Boolean, so it can be null. The getter returns it unchanged, while the binding pass
   * treats null the same as false.
   */
  @Bindable
  protected Boolean mIsMensesComing;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The implementing
   * subclass passes 0, so there are no field listeners to register.
   */
  protected FragmentMensesStateChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvMensesComing, ConstraintLayout cvMensesGone,
      ImageView imgBgTopper, LottieAnimationView imgDuck, ImageView imgMonsterCome,
      ImageView imgMonsterComeYes, ImageView imgMonsterGone, ImageView imgMonsterGoneNo,
      TextView tvGirlBubbleMsg, TextView tvMonsterComeYes, TextView tvMonsterGoneNo,
      TextView tvRabbitBubbleMsg, TextView tvSubTitle, TextView tvTitle, TextView tvToday,
      TextView tvTodayDate, View vAnchorDuck, View vAnchorSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMensesComing = cvMensesComing;
    this.cvMensesGone = cvMensesGone;
    this.imgBgTopper = imgBgTopper;
    this.imgDuck = imgDuck;
    this.imgMonsterCome = imgMonsterCome;
    this.imgMonsterComeYes = imgMonsterComeYes;
    this.imgMonsterGone = imgMonsterGone;
    this.imgMonsterGoneNo = imgMonsterGoneNo;
    this.tvGirlBubbleMsg = tvGirlBubbleMsg;
    this.tvMonsterComeYes = tvMonsterComeYes;
    this.tvMonsterGoneNo = tvMonsterGoneNo;
    this.tvRabbitBubbleMsg = tvRabbitBubbleMsg;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvTodayDate = tvTodayDate;
    this.vAnchorDuck = vAnchorDuck;
    this.vAnchorSubTitle = vAnchorSubTitle;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind. The views change
   * when bindings next execute, not from the assignment itself.
   */
  public abstract void setIsMensesComing(@Nullable Boolean isMensesComing);

  /**
   * Reports the last value passed to the setter, including null, not what the views currently
   * show.
   */
  @Nullable
  public Boolean getIsMensesComing() {
    return mIsMensesComing;
  }

  @NonNull
  public static FragmentMensesStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMensesStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching to root, when asked, is done by inflateInternal together with inflation of this
    // layout id.
    return ViewDataBinding.<FragmentMensesStateChooseBinding>inflateInternal(inflater, R.layout.fragment_menses_state_choose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMensesStateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMensesStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and attachToRoot false. The caller must add getRoot to a container
    // itself.
    return ViewDataBinding.<FragmentMensesStateChooseBinding>inflateInternal(inflater, R.layout.fragment_menses_state_choose, null, false, component);
  }

  public static FragmentMensesStateChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMensesStateChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_menses_state_choose tree. The base bind
    // selects the binding by that layout id.
    return (FragmentMensesStateChooseBinding)bind(component, view, R.layout.fragment_menses_state_choose);
  }
}
