/*
 * Declares the typed view holder for the activity_sync_user_info layout in the data-binding style:
 * nine final view fields filled through a protected constructor, plus static inflate and bind
 * entry points. Every entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_sync_user_info, and the library resolves that layout id to a concrete
 * subclass that supplies the views. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so they delegate to the deprecated component-taking
 * versions.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

/**
 * Abstract, so instances come from the library's layout lookup rather than from new.
 */
public abstract class ActivitySyncUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundBorderMaterialButton btnIgnore;

  @NonNull
  public final RoundBorderMaterialButton btnSure;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final LinearLayoutCompat llAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNickName;

  /**
   * _localFieldCount is forwarded to ViewDataBinding for its table of observed fields; the views
   * are stored as given, with no null checks here.
   */
  protected ActivitySyncUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundBorderMaterialButton btnIgnore, RoundBorderMaterialButton btnSure,
      ConstraintLayout clContent, ConstraintLayout clContentContainer, ImageView imgClose,
      ImageView imgUserAvatar, LinearLayoutCompat llAvatar, TextView tvMessage, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIgnore = btnIgnore;
    this.btnSure = btnSure;
    this.clContent = clContent;
    this.clContentContainer = clContentContainer;
    this.imgClose = imgClose;
    this.imgUserAvatar = imgUserAvatar;
    this.llAvatar = llAvatar;
    this.tvMessage = tvMessage;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static ActivitySyncUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySyncUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here, unlike the view-binding classes, attachToRoot goes straight to the library inflate
    // instead of being handled with addView.
    return ViewDataBinding.<ActivitySyncUserInfoBinding>inflateInternal(inflater, R.layout.activity_sync_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySyncUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySyncUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ params stay unresolved until the caller adds it to
    // a container.
    return ViewDataBinding.<ActivitySyncUserInfoBinding>inflateInternal(inflater, R.layout.activity_sync_user_info, null, false, component);
  }

  @NonNull
  public static ActivitySyncUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySyncUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked; the result is whatever binding the library maps to this layout id for
    // the given view.
    return (ActivitySyncUserInfoBinding)bind(component, view, R.layout.activity_sync_user_info);
  }
}
