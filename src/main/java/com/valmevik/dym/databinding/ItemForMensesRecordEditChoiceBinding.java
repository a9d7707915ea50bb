/*
 * Gives typed, non-null references to the root, the choice grid and the heading text of the
 * item_for_menses_record_edit_choice layout. inflate passes the inflated root to bind, which
 * checks both child views and throws a NullPointerException naming whichever one is absent. As a
 * result, an instance exists only when both views were found.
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
import com.valmevik.dym.ui.common.widget.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

/**
 * 适用于 R.layout.item_for_menses_record_edit_choice 的ViewBinding
 */
public final class ItemForMensesRecordEditChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ExpandedGridView gvChoice;

  @NonNull
  public final UnderlineEffectTextView text1;

  private ItemForMensesRecordEditChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ExpandedGridView gvChoice, @NonNull UnderlineEffectTextView text1) {
    this.rootView = rootView;
    this.gvChoice = gvChoice;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForMensesRecordEditChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForMensesRecordEditChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView, since the parent here only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_for_menses_record_edit_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForMensesRecordEditChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gv_choice;
      ExpandedGridView gvChoice = rootView.findViewById(id);
      if (gvChoice == null) {
        break missingId;
      }

      // This id comes from the platform's android.R rather than the app's R. The view under it
      // must be an UnderlineEffectTextView, because findViewById casts its result to the declared
      // type.
      id = android.R.id.text1;
      UnderlineEffectTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout's top element must be one.
      return new ItemForMensesRecordEditChoiceBinding((LinearLayoutCompat) rootView, gvChoice,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
