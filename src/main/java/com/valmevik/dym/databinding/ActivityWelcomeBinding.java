/*
 * Abstract binding for the activity_welcome layout that exposes typed references to its twenty
 * views and one bindable WelcomeViewModel variable. setViewModel is left abstract, and
 * getViewModel returns whatever mViewModel holds. The inflate and bind factories without a
 * component argument pass the default DataBindingUtil component to the overloads that take one.
 * Those overloads let the data-binding runtime inflate or attach the layout and return this type.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.valmevik.dym.R;
import com.valmevik.dym.uim.launch.WelcomeViewModel;

/**
 * Callers hold this type, while the runtime supplies the concrete instance for this layout.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierWords;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat clContentContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOperateBoard;
    @NonNull
    public final ImageView imgCloud;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView imgDuck;
    @NonNull
    public final ImageView imgNextStep;
    @NonNull
    public final ImageView imgUfo;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llLoadingContainer;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llWeekHeader;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDuckInfo;
    @NonNull
    public final TextView tvGoLastMonth;
    @NonNull
    public final TextView tvGoNextMonth;
    @NonNull
    public final TextView tvNextStep;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnknown;
    @NonNull
    public final View vContainerSelector;
    @NonNull
    public final ViewPager vpDateChooser;
    /**
     * Holds the view model that getViewModel returns; it is null until a value is stored.
     */
    @Bindable
    protected WelcomeViewModel mViewModel;

    /**
     * Stores each view passed in by the subclass; _localFieldCount sets how many observable slots
     * the base class allocates.
     */
    @SuppressWarnings("unchecked")
    protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierWords, androidx.constraintlayout.widget.ConstraintLayout clContainer
        , androidx.appcompat.widget.LinearLayoutCompat clContentContainer, androidx.constraintlayout.widget.ConstraintLayout clOperateBoard
        , ImageView imgCloud, com.airbnb.lottie.LottieAnimationView imgDuck
        , ImageView imgNextStep, ImageView imgUfo, androidx.appcompat.widget.LinearLayoutCompat llLoadingContainer
        , androidx.appcompat.widget.LinearLayoutCompat llWeekHeader, TextView tvDate, TextView tvDuckInfo
        , TextView tvGoLastMonth, TextView tvGoNextMonth, TextView tvNextStep, TextView tvSubTitle
        , TextView tvTitle, TextView tvUnknown, View vContainerSelector, ViewPager vpDateChooser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierWords = barrierWords;
        this.clContainer = clContainer;
        this.clContentContainer = clContentContainer;
        this.clOperateBoard = clOperateBoard;
        this.imgCloud = imgCloud;
        this.imgDuck = imgDuck;
        this.imgNextStep = imgNextStep;
        this.imgUfo = imgUfo;
        this.llLoadingContainer = llLoadingContainer;
        this.llWeekHeader = llWeekHeader;
        this.tvDate = tvDate;
        this.tvDuckInfo = tvDuckInfo;
        this.tvGoLastMonth = tvGoLastMonth;
        this.tvGoNextMonth = tvGoNextMonth;
        this.tvNextStep = tvNextStep;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvUnknown = tvUnknown;
        this.vContainerSelector = vContainerSelector;
        this.vpDateChooser = vpDateChooser;
    }

    /**
     * Each concrete binding defines how a new view model is stored and how a rebind is triggered.
     */
    public abstract void setViewModel(@Nullable WelcomeViewModel viewModel);

    @Nullable
    public WelcomeViewModel getViewModel() {
        // Returns the field as it stands, so the result is null before any view model has been
        // set.
        return mViewModel;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the welcome layout into root when attachToRoot is true; root may be null only
        // if it is not attached.
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
    }

    public static ActivityWelcomeBinding bind(@NonNull View view) {
        // Binds a view that already exists; the view must be the root of the welcome layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning the binding registered for this layout id.
        return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
    }
}
