/*
 * Binds the activity_envelope_detail layout to typed references. The inflate overloads build the
 * view tree from the layout, and bind looks up each required child by ID and hands all 24 to the
 * private constructor, which stores them in public final fields. A caller either inflates through
 * this class or passes an already inflated root to bind. In both cases a child missing from the
 * tree stops binding with a NullPointerException naming that ID. The binding holds no state beyond
 * these references, and getRoot returns the same view that bind was given.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.core.widget.StrokeDividerView;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;

public final class ActivityEnvelopeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderMaterialButton btnShow;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clEvaluationContainer;

  @NonNull
  public final FrameLayout flGiftContainer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgFeelBad;

  @NonNull
  public final ImageView imgFeelGood;

  @NonNull
  public final ImageView imgFeelNice;

  @NonNull
  public final ImageView imgGift;

  /**
   * Unlike the other fields this holds a nested binding, not a view: bind finds the included
   * layout's root as a plain View and wraps it with IncForDefaultDataLoadFailedBinding.bind, so
   * its children are reached through this object.
   */
  @NonNull
  public final IncForDefaultDataLoadFailedBinding lcFailed;

  @NonNull
  public final LoaderContainerView loaderContainer;

  @NonNull
  public final StrokeDividerView sdvLine;

  @NonNull
  public final TextView tvEnvelopeContent;

  @NonNull
  public final TextView tvEvaluationTitle;

  @NonNull
  public final TextView tvFeelBad;

  @NonNull
  public final TextView tvFeelGood;

  @NonNull
  public final TextView tvFeelNice;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvPublisherLabel;

  @NonNull
  public final TextView tvPublisherName;

  @NonNull
  public final TextView tvReceiverLabel;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null; each field is therefore assigned exactly once and is never null.
   */
  private ActivityEnvelopeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderMaterialButton btnShow, @NonNull ConstraintLayout clContentContainer,
      @NonNull ConstraintLayout clEvaluationContainer, @NonNull FrameLayout flGiftContainer,
      @NonNull ImageView imgClose, @NonNull ImageView imgFeelBad, @NonNull ImageView imgFeelGood,
      @NonNull ImageView imgFeelNice, @NonNull ImageView imgGift,
      @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
      @NonNull LoaderContainerView loaderContainer, @NonNull StrokeDividerView sdvLine,
      @NonNull TextView tvEnvelopeContent, @NonNull TextView tvEvaluationTitle,
      @NonNull TextView tvFeelBad, @NonNull TextView tvFeelGood, @NonNull TextView tvFeelNice,
      @NonNull TextView tvGiftName, @NonNull TextView tvPublishTime,
      @NonNull TextView tvPublisherLabel, @NonNull TextView tvPublisherName,
      @NonNull TextView tvReceiverLabel, @NonNull TextView tvReceiverName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.clContentContainer = clContentContainer;
    this.clEvaluationContainer = clEvaluationContainer;
    this.flGiftContainer = flGiftContainer;
    this.imgClose = imgClose;
    this.imgFeelBad = imgFeelBad;
    this.imgFeelGood = imgFeelGood;
    this.imgFeelNice = imgFeelNice;
    this.imgGift = imgGift;
    this.lcFailed = lcFailed;
    this.loaderContainer = loaderContainer;
    this.sdvLine = sdvLine;
    this.tvEnvelopeContent = tvEnvelopeContent;
    this.tvEvaluationTitle = tvEvaluationTitle;
    this.tvFeelBad = tvFeelBad;
    this.tvFeelGood = tvFeelGood;
    this.tvFeelNice = tvFeelNice;
    this.tvGiftName = tvGiftName;
    this.tvPublishTime = tvPublishTime;
    this.tvPublisherLabel = tvPublisherLabel;
    this.tvPublisherName = tvPublisherName;
    this.tvReceiverLabel = tvReceiverLabel;
    this.tvReceiverName = tvReceiverName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from for the root, so the
    // root's layout_ attributes are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvelopeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when a parent is given: the parent only supplies layout
    // params, and inflating with attach true would return the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_envelope_detail, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws even though the root is
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnvelopeDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report that view's ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the ID that
      // failed; checks run in this fixed order, so if both btn_show and tv_title are missing, only
      // btn_show is reported.
      id = R.id.btn_show;
      // findChildViewById searches the root's descendants and returns null when none has the ID;
      // its generic result is cast to the declared type here, so a view of another class under
      // this ID throws ClassCastException instead of breaking out.
      RoundBorderMaterialButton btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.cl_evaluation_container;
      ConstraintLayout clEvaluationContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEvaluationContainer == null) {
        break missingId;
      }

      id = R.id.fl_gift_container;
      FrameLayout flGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGiftContainer == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_feel_bad;
      ImageView imgFeelBad = ViewBindings.findChildViewById(rootView, id);
      if (imgFeelBad == null) {
        break missingId;
      }

      id = R.id.img_feel_good;
      ImageView imgFeelGood = ViewBindings.findChildViewById(rootView, id);
      if (imgFeelGood == null) {
        break missingId;
      }

      id = R.id.img_feel_nice;
      ImageView imgFeelNice = ViewBindings.findChildViewById(rootView, id);
      if (imgFeelNice == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.lc_failed;
      // Looked up as a plain View because this ID marks an included layout whose own children are
      // bound separately just below.
      View lcFailed = ViewBindings.findChildViewById(rootView, id);
      if (lcFailed == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      IncForDefaultDataLoadFailedBinding binding_lcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed);

      id = R.id.loader_container;
      LoaderContainerView loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.sdv_line;
      StrokeDividerView sdvLine = ViewBindings.findChildViewById(rootView, id);
      if (sdvLine == null) {
        break missingId;
      }

      id = R.id.tv_envelope_content;
      TextView tvEnvelopeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvelopeContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluation_title;
      TextView tvEvaluationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationTitle == null) {
        break missingId;
      }

      id = R.id.tv_feel_bad;
      TextView tvFeelBad = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelBad == null) {
        break missingId;
      }

      id = R.id.tv_feel_good;
      TextView tvFeelGood = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelGood == null) {
        break missingId;
      }

      id = R.id.tv_feel_nice;
      TextView tvFeelNice = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelNice == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_publisher_label;
      TextView tvPublisherLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherLabel == null) {
        break missingId;
      }

      id = R.id.tv_publisher_name;
      TextView tvPublisherName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_label;
      TextView tvReceiverLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverLabel == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException for any other root.
      return new ActivityEnvelopeDetailBinding((ConstraintLayout) rootView, btnShow,
          clContentContainer, clEvaluationContainer, flGiftContainer, imgClose, imgFeelBad,
          imgFeelGood, imgFeelNice, imgGift, binding_lcFailed, loaderContainer, sdvLine,
          tvEnvelopeContent, tvEvaluationTitle, tvFeelBad, tvFeelGood, tvFeelNice, tvGiftName,
          tvPublishTime, tvPublisherLabel, tvPublisherName, tvReceiverLabel, tvReceiverName,
          tvTitle);
    }
    // Turns the numeric ID into its full resource name for the message, e.g.
    // "com.valmevik.dym:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
