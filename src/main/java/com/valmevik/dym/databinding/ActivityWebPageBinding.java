/*
 * Declares the binding for the web page layout. It holds final references to a WebView, a back
 * button, a toolbar with a marquee title, a loading progress bar, a loader container and an
 * included load-failure layout. It has no bindable variables and only exposes views; static
 * inflate overloads create it from R.layout.activity_web_page, and bind wraps a view already
 * inflated from that layout.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.telvilia.framework.ui.widget.textview.MarqueeTextView;

public abstract class ActivityWebPageBinding extends ViewDataBinding {
  @NonNull
  public final WebView browser;

  @NonNull
  public final ImageView imgBack;

  /**
   * A nested binding for an included layout rather than a plain view, so the failure layout's own
   * views are reached through this object.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedWithButtonBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Stores views already resolved by the subclass and passes _localFieldCount through to
   * ViewDataBinding unchanged.
   */
  protected ActivityWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView browser, ImageView imgBack, IncForDefaultDataLoadFailedWithButtonBinding lcFailed,
      LoaderContainerView loaderContainer, ContentLoadingProgressBar pbLoading,
      FrameLayout toolbar, MarqueeTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browser = browser;
    this.imgBack = imgBack;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses DataBindingUtil's default component; attachToRoot decides whether the inflated layout is
   * added to root or root only supplies layout params.
   */
  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityWebPageBinding>inflateInternal(inflater, R.layout.activity_web_page, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and leaves the result unattached.
   */
  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityWebPageBinding>inflateInternal(inflater, R.layout.activity_web_page, null, false, bindingComponent);
  }

  /**
   * Wraps an existing root view of activity_web_page instead of inflating a new one.
   */
  public static ActivityWebPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityWebPageBinding)bind(bindingComponent, view, R.layout.activity_web_page);
  }
}
