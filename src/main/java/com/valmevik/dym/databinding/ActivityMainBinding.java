/*
 * Declares the typed view fields and the view-model slot for the main screen's data-binding
 * layout, and leaves setViewModel to a concrete subclass. The constructor stores each view once
 * from its arguments and hands the root and local field count to ViewDataBinding. The static
 * inflate and bind overloads differ only in whether a component is passed. The short forms fill in
 * DataBindingUtil.getDefaultComponent(), and all of them end in the library's inflateInternal or
 * bind with R.layout.activity_main.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.PageCloudCurtainView;
import com.valmevik.dym.uim.main.MainActivityViewModel;

/**
 * Binding for the activity_main layout, the base of ActivityMainBindingImpl. All view fields are final and non-null after construction.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final View barrierCloudTop;

  @NonNull
  public final View barrierGirlHead;

  @NonNull
  public final ConstraintLayout clWordsBoard;

  @NonNull
  public final FrameLayout flCat;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView imgCloudTop;

  @NonNull
  public final LottieAnimationView imgGirl;

  @NonNull
  public final ImageView imgOwlReport;

  @NonNull
  public final LottieAnimationView imgRecordDuck;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgStarCover1;

  @NonNull
  public final ImageView imgStarCover2;

  @NonNull
  public final ImageView imgTree;

  @NonNull
  public final ImageView imgUfo;

  @NonNull
  public final ImageView imgWordsDecoration;

  @NonNull
  public final PageCloudCurtainView pccv;

  @NonNull
  public final TextView tvBubbleMessage;

  @NonNull
  public final TextView tvDateInfo;

  @NonNull
  public final TextView tvMensesDescription;

  @NonNull
  public final TextView tvMensesInfo;

  @NonNull
  public final View vAnchorGirl;

  @NonNull
  public final View vAnchorWordsBoard;

  @NonNull
  public final View vCat;

  /**
   * getViewModel returns this field as it stands, so it reads null until a model has been stored
   * here.
   */
  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * view arguments follow the order of the fields and are stored as given.
   */
  protected ActivityMainBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View barrierCloudTop,
      View barrierGirlHead,
      ConstraintLayout clWordsBoard,
      FrameLayout flCat,
      ImageView imgCloud,
      ImageView imgCloudTop,
      LottieAnimationView imgGirl,
      ImageView imgOwlReport,
      LottieAnimationView imgRecordDuck,
      ImageView imgSettings,
      ImageView imgStarCover1,
      ImageView imgStarCover2,
      ImageView imgTree,
      ImageView imgUfo,
      ImageView imgWordsDecoration,
      PageCloudCurtainView pccv,
      TextView tvBubbleMessage,
      TextView tvDateInfo,
      TextView tvMensesDescription,
      TextView tvMensesInfo,
      View vAnchorGirl,
      View vAnchorWordsBoard,
      View vCat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierCloudTop = barrierCloudTop;
    this.barrierGirlHead = barrierGirlHead;
    this.clWordsBoard = clWordsBoard;
    this.flCat = flCat;
    this.imgCloud = imgCloud;
    this.imgCloudTop = imgCloudTop;
    this.imgGirl = imgGirl;
    this.imgOwlReport = imgOwlReport;
    this.imgRecordDuck = imgRecordDuck;
    this.imgSettings = imgSettings;
    this.imgStarCover1 = imgStarCover1;
    this.imgStarCover2 = imgStarCover2;
    this.imgTree = imgTree;
    this.imgUfo = imgUfo;
    this.imgWordsDecoration = imgWordsDecoration;
    this.pccv = pccv;
    this.tvBubbleMessage = tvBubbleMessage;
    this.tvDateInfo = tvDateInfo;
    this.tvMensesDescription = tvMensesDescription;
    this.tvMensesInfo = tvMensesInfo;
    this.vAnchorGirl = vAnchorGirl;
    this.vAnchorWordsBoard = vAnchorWordsBoard;
    this.vCat = vCat;
  }

  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, for callers that have no DataBindingComponent of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main into root, attaching only when attachToRoot
    // is true. It returns the binding that the library's mapper creates for that layout id, typed
    // as ActivityMainBinding.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the rooted form with a null parent and no attaching, so LayoutInflater applies
    // no layout params from a parent to the root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast relies on the
    // mapper returning an ActivityMainBinding for R.layout.activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
