/*
 * Declares the typed view fields and two bindable variables, a click listener and a
 * PasswordLockViewModel, for the activity_password_lock data-binding layout. The static inflate
 * and bind overloads forward to ViewDataBinding with the layout id. Unless a component object is
 * given, they use the default component from DataBindingUtil. The returned object is the concrete
 * subclass, such as ActivityPasswordLockBindingImpl, which implements the two setters and writes
 * the variables into the views.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.uim.logio.PasswordLockViewModel;

public abstract class ActivityPasswordLockBinding extends ViewDataBinding {
   public final FrameLayout flKeyDel;

   public final ImageView imgCat;

   public final ImageView imgDuckOwl;

   public final ImageView imgKeyDel;

   public final ImageView imgKnown0;

   public final ImageView imgRabbit;

   public final ImageView imgUnknown1;

   public final ConstraintLayout llKeyboardArea;

   /**
    * Backing field for the onClickEvent variable. The subclass setter writes it and schedules a
    * rebind, so change it through setOnClickEvent for the views to pick it up.
    */
   @Bindable
   protected View.OnClickListener mOnClickEvent;

   /**
    * Backing field for the viewModel variable; when bound, its password content decides which of
    * the four vPassword dots are drawn filled.
    */
   @Bindable
   protected PasswordLockViewModel mViewModel;

   public final Toolbar toolbar;

   public final ImageView tvKey0;

   public final ImageView tvKey1;

   public final ImageView tvKey2;

   public final ImageView tvKey3;

   public final ImageView tvKey4;

   public final ImageView tvKey5;

   public final ImageView tvKey6;

   public final ImageView tvKey7;

   public final ImageView tvKey8;

   public final ImageView tvKey9;

   public final View tvKeyEmpty;

   public final TextView tvRetrievePassword;

   public final TextView tvTitle;

   public final View vPassword0;

   public final View vPassword1;

   public final View vPassword2;

   public final View vPassword3;

   /**
    * n is forwarded to ViewDataBinding as the count of observed fields; the implementation passes
    * 1, for the password-content LiveData it watches in slot 0.
    */
   protected ActivityPasswordLockBinding(Object object, View view, int n, FrameLayout flKeyDel, ImageView imgCat, ImageView imgDuckOwl, ImageView imgKeyDel, ImageView imgKnown0, ImageView imgRabbit, ImageView imgUnknown1, ConstraintLayout llKeyboardArea, Toolbar toolbar, ImageView tvKey0, ImageView tvKey1, ImageView tvKey2, ImageView tvKey3, ImageView tvKey4, ImageView tvKey5, ImageView tvKey6, ImageView tvKey7, ImageView tvKey8, ImageView tvKey9, View tvKeyEmpty, TextView tvRetrievePassword, TextView tvTitle, View vPassword0, View vPassword1, View vPassword2, View vPassword3) {
      super(object, view, n);
      this.flKeyDel = flKeyDel;
      this.imgCat = imgCat;
      this.imgDuckOwl = imgDuckOwl;
      this.imgKeyDel = imgKeyDel;
      this.imgKnown0 = imgKnown0;
      this.imgRabbit = imgRabbit;
      this.imgUnknown1 = imgUnknown1;
      this.llKeyboardArea = llKeyboardArea;
      this.toolbar = toolbar;
      this.tvKey0 = tvKey0;
      this.tvKey1 = tvKey1;
      this.tvKey2 = tvKey2;
      this.tvKey3 = tvKey3;
      this.tvKey4 = tvKey4;
      this.tvKey5 = tvKey5;
      this.tvKey6 = tvKey6;
      this.tvKey7 = tvKey7;
      this.tvKey8 = tvKey8;
      this.tvKey9 = tvKey9;
      this.tvKeyEmpty = tvKeyEmpty;
      this.tvRetrievePassword = tvRetrievePassword;
      this.tvTitle = tvTitle;
      this.vPassword0 = vPassword0;
      this.vPassword1 = vPassword1;
      this.vPassword2 = vPassword2;
      this.vPassword3 = vPassword3;
   }

   public View.OnClickListener getOnClickEvent() {
      return this.mOnClickEvent;
   }

   public PasswordLockViewModel getViewModel() {
      return this.mViewModel;
   }

   /**
    * Implementations store the listener, mark it dirty and request a rebind; the views receive it
    * later, in executeBindings.
    */
   public abstract void setOnClickEvent(View.OnClickListener onClickEvent);

   public abstract void setViewModel(PasswordLockViewModel viewModel);

    /**
     * Same as the four-argument form but with the default component; z chooses whether the new
     * root is attached to viewGroup.
     */
    public static ActivityPasswordLockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
       return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast, so the layout id must belong to this binding type; object is the binding
     * component handed to the new binding.
     */
    @Deprecated
    public static ActivityPasswordLockBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object object) {
       return (ActivityPasswordLockBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_password_lock, viewGroup, z, object);
    }

    public static ActivityPasswordLockBinding inflate(LayoutInflater layoutInflater) {
       return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPasswordLockBinding inflate(LayoutInflater layoutInflater, Object object) {
       return (ActivityPasswordLockBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_password_lock, (ViewGroup)null, false, object);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ActivityPasswordLockBinding bind(View view) {
       return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for the given view and layout id and casts it, so the view must come
     * from activity_password_lock.
     */
    @Deprecated
    public static ActivityPasswordLockBinding bind(View view, Object object) {
       return (ActivityPasswordLockBinding)bind(object, view, R.layout.activity_password_lock);
    }
}
