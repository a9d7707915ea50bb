/*
 * Wraps the popup_window_habitus_add_menu layout, whose root is a LinearLayoutCompat holding a
 * divider and two text entries. inflate builds the tree and hands the root to bind. bind checks
 * the root's type, then finds sdv_line, tv_add_by_recommend and tv_add_by_self in that order, and
 * stores everything in final fields. Unlike the other views, llMenuContainer is not looked up by
 * id: it is the root itself.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.StrokeDividerView;

public final class PopupWindowHabitusAddMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat llMenuContainer;

  @NonNull
  public final StrokeDividerView sdvLine;

  @NonNull
  public final TextView tvAddByRecommend;

  @NonNull
  public final TextView tvAddBySelf;

  private PopupWindowHabitusAddMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llMenuContainer, @NonNull StrokeDividerView sdvLine,
      @NonNull TextView tvAddByRecommend, @NonNull TextView tvAddBySelf) {
    this.rootView = rootView;
    this.llMenuContainer = llMenuContainer;
    this.sdvLine = sdvLine;
    this.tvAddByRecommend = tvAddByRecommend;
    this.tvAddBySelf = tvAddBySelf;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowHabitusAddMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowHabitusAddMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_habitus_add_menu, parent, false);
    if (attachToParent) {
      // This line is only valid with a non-null parent; otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowHabitusAddMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view NullPointerException at the end.
      LinearLayoutCompat llMenuContainer = (LinearLayoutCompat) rootView;

      id = R.id.sdv_line;
      StrokeDividerView sdvLine = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine == null) {
        break missingId;
      }

      id = R.id.tv_add_by_recommend;
      TextView tvAddByRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddByRecommend == null) {
        break missingId;
      }

      id = R.id.tv_add_by_self;
      TextView tvAddBySelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBySelf == null) {
        break missingId;
      }

      return new PopupWindowHabitusAddMenuBinding((LinearLayoutCompat) rootView, llMenuContainer,
          sdvLine, tvAddByRecommend, tvAddBySelf);
    }
    // getResourceName turns the int id into its full package:id/name form, for example ending in
    // id/tv_add_by_self, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
