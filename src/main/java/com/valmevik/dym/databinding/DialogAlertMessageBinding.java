/*
 * Binds the alert-message dialog layout to typed view references. inflate builds the
 * dialog_alert_message tree, and bind looks up five children in order: two
 * RoundBorderMaterialButtons, a content ConstraintLayout, the message TextView and an
 * UnderlineEffectTextView title. bind stops at the first child that is missing, and the
 * constructor receives only a complete set. getRoot returns the top ConstraintLayout, and the
 * fields stay fixed after construction.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class DialogAlertMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnCancel;

  @NonNull
  public final RoundBorderMaterialButton btnSure;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvMessage;

  /**
   * Declared as UnderlineEffectTextView, not plain TextView, so its own members are reachable
   * without a cast; bind fails with ClassCastException if the view found under tv_title has a
   * different type.
   */
  @NonNull
  public final UnderlineEffectTextView tvTitle;

  /**
   * Performs no checks; bind reaches this constructor only after each of the five lookups returned
   * non-null.
   */
  private DialogAlertMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnCancel, @NonNull RoundBorderMaterialButton btnSure,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvMessage,
      @NonNull UnderlineEffectTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.clContent = clContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params to the inflater; it must be non-null when attachToParent is
   * true, because addView is then called on it.
   */
  @NonNull
  public static DialogAlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the dialog root and not parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.dialog_alert_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertMessageBinding bind(@NonNull View rootView) {
    // The first view not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if btn_cancel and tv_title are both absent,
      // only btn_cancel is named.
      id = R.id.btn_cancel;
      RoundBorderMaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      RoundBorderMaterialButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // btnCancel and btnSure share a type, so swapping them here would compile and silently
      // exchange the two buttons.
      return new DialogAlertMessageBinding((ConstraintLayout) rootView, btnCancel, btnSure,
          clContent, tvMessage, tvTitle);
    }
    // For a missing tv_message, the reported name ends in "id/tv_message". getResourceName throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
