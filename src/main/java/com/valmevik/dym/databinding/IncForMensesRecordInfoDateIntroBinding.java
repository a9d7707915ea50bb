/*
 * Wraps the date-intro layout, whose root is a LinearLayoutCompat, and exposes that root plus one
 * TextView found by id. Both inflate overloads build the view tree and pass it to bind. bind can
 * also be called directly on an already inflated view, and it either returns the holder or throws
 * naming the missing view.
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

public final class IncForMensesRecordInfoDateIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llDateIntroContainer;

  @NonNull
  public final TextView tvKnowledgeInfo;

  private IncForMensesRecordInfoDateIntroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llDateIntroContainer, @NonNull TextView tvKnowledgeInfo) {
    this.rootView = rootView;
    this.llDateIntroContainer = llDateIntroContainer;
    this.tvKnowledgeInfo = tvKnowledgeInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncForMensesRecordInfoDateIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncForMensesRecordInfoDateIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so that the root gets layout params from it, and
    // attaching is done by hand below. A true attachToParent with a null parent therefore throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.inc_for_menses_record_info_date_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncForMensesRecordInfoDateIntroBinding bind(@NonNull View rootView) {
    // The container field and the root are the same object, and this cast throws
    // ClassCastException when the view passed in is not a LinearLayoutCompat.
    LinearLayoutCompat llDateIntroContainer = (LinearLayoutCompat) rootView;

    int id;
    // id is assigned before the lookup, so after the break it still names the view that was not
    // found.
    missingId: {
      id = R.id.tv_knowledge_info;
      TextView tvKnowledgeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeInfo == null) {
        break missingId;
      }

      return new IncForMensesRecordInfoDateIntroBinding((LinearLayoutCompat) rootView,
          llDateIntroContainer, tvKnowledgeInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
