/*
 * Connects the dialog_change_account_phone layout to typed fields for three text inputs, a
 * send-code text, a submit button, a close image, a title and two containers. Inflation builds the
 * view tree without attaching it, adds it to a parent only on request, and hands it to bind. bind
 * resolves nine child views by ID in a fixed order. Any missing child aborts construction with an
 * exception naming its resource, so a successful binding has every field set to a non-null view.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class DialogChangeAccountPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnSubmit;

  @NonNull
  public final EditText etNewPhoneNumber;

  @NonNull
  public final EditText etOldPhoneNumber;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores
   * references and does no checks of its own.
   */
  private DialogChangeAccountPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnSubmit, @NonNull EditText etNewPhoneNumber,
      @NonNull EditText etOldPhoneNumber, @NonNull EditText etVerifyCode,
      @NonNull FrameLayout flContent, @NonNull ImageView imgClose,
      @NonNull LinearLayoutCompat llContent, @NonNull TextView tvSendCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etNewPhoneNumber = etNewPhoneNumber;
    this.etOldPhoneNumber = etOldPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.flContent = flContent;
    this.imgClose = imgClose;
    this.llContent = llContent;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeAccountPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAccountPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params for that parent, while false keeps it
    // detached. The explicit addView then attaches it, and throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_change_account_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAccountPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for failures: each step sets id, searches, and breaks on
    // null, so the code after the block always sees the missing ID. Example: if et_verify_code is
    // absent, the three earlier lookups succeed, id holds R.id.et_verify_code, and the message
    // names that resource.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById returns the view cast to the declared type. A view with this ID of
      // another class fails with ClassCastException rather than the missing-view exception.
      RoundBorderMaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_new_phone_number;
      EditText etNewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_old_phone_number;
      EditText etOldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrongly typed root
      // surfaces as ClassCastException at this point.
      return new DialogChangeAccountPhoneBinding((ConstraintLayout) rootView, btnSubmit,
          etNewPhoneNumber, etOldPhoneNumber, etVerifyCode, flContent, imgClose, llContent,
          tvSendCode, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
