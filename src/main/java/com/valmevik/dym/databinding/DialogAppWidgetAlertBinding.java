/*
 * Binds the dialog_app_widget_alert layout to typed fields. Both inflate methods build the view
 * tree from that layout and end in bind, which looks up each child by ID and stores the results in
 * final fields. The root view also serves as clContentContainer, so both fields refer to the same
 * ConstraintLayout.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class DialogAppWidgetAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView imgAppWidgetAds;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgShowAppWidgets;

  @NonNull
  public final View vAnchor;

  private DialogAppWidgetAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull ImageView imgAppWidgetAds,
      @NonNull ImageView imgClose, @NonNull ImageView imgShowAppWidgets, @NonNull View vAnchor) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.imgAppWidgetAds = imgAppWidgetAds;
    this.imgClose = imgClose;
    this.imgShowAppWidgets = imgShowAppWidgets;
    this.vAnchor = vAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppWidgetAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppWidgetAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_app_widget_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppWidgetAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found.
    missingId: {
      // The root itself is taken as the content container, with no ID lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any child is searched.
      ConstraintLayout clContentContainer = (ConstraintLayout) rootView;

      id = R.id.img_app_widget_ads;
      ImageView imgAppWidgetAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAppWidgetAds == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_show_app_widgets;
      ImageView imgShowAppWidgets = ViewBindings.findChildViewById(rootView, id);
      if (imgShowAppWidgets == null) {
        break missingId;
      }

      id = R.id.v_anchor;
      View vAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vAnchor == null) {
        break missingId;
      }

      return new DialogAppWidgetAlertBinding((ConstraintLayout) rootView, clContentContainer,
          imgAppWidgetAds, imgClose, imgShowAppWidgets, vAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
