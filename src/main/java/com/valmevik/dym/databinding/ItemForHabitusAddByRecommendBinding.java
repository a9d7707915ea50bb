/*
 * Binds a recommendation item: a ConstraintLayout root with an ExpandedGridView (gv_habitus) and
 * an UnderlineEffectTextView title (tv_title). inflate builds item_for_habitus_add_by_recommend
 * and passes it to bind. bind looks up the grid first and the title second, then throws a
 * NullPointerException with the resource name of the first one missing, so a returned binding
 * always has both fields.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

public final class ItemForHabitusAddByRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandedGridView gvHabitus;

  @NonNull
  public final UnderlineEffectTextView tvTitle;

  private ItemForHabitusAddByRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandedGridView gvHabitus, @NonNull UnderlineEffectTextView tvTitle) {
    this.rootView = rootView;
    this.gvHabitus = gvHabitus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForHabitusAddByRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForHabitusAddByRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment depends on the guarded addView, which
    // fails if the parent is null.
    View root = inflater.inflate(R.layout.item_for_habitus_add_by_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForHabitusAddByRecommendBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the view that failed. For example, if the grid is found but the title
    // is not, id is R.id.tv_title when the throw runs.
    missingId: {
      id = R.id.gv_habitus;
      ExpandedGridView gvHabitus = ViewBindings.findChildViewById(rootView, id);
      if (gvHabitus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Assigning to UnderlineEffectTextView means a plain TextView with this id causes
      // ClassCastException, not the missing-id exception.
      UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-ConstraintLayout root is caught only once
      // the children exist.
      return new ItemForHabitusAddByRecommendBinding((ConstraintLayout) rootView, gvHabitus,
          tvTitle);
    }
    // Reached only after a break, and getResourceName yields the package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
