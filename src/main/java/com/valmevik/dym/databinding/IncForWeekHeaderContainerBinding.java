/*
 * Binds a layout whose only exposed view is its LinearLayoutCompat root. No children are looked
 * up, so bind cannot fail on a missing id, only on a null root or one that is not a
 * LinearLayoutCompat.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;

public final class IncForWeekHeaderContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView, so getRoot and this field both return the header container.
   */
  @NonNull
  public final LinearLayoutCompat llWeekHeader;

  private IncForWeekHeaderContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWeekHeader) {
    this.rootView = rootView;
    this.llWeekHeader = llWeekHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForWeekHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForWeekHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params, while attaching is left to the addView call
    // guarded below.
    View root = inflater.inflate(R.layout.inc_for_week_header_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForWeekHeaderContainerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null in both fields
    // would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncForWeekHeaderContainerBinding((LinearLayoutCompat) rootView,
        (LinearLayoutCompat) rootView);
  }
}
