/*
 * Wraps an inflated header layout that holds an image view and three text views, and fails at once
 * if any of them is absent. Both inflate overloads end in bind. bind looks each view up by id in a
 * fixed order and builds the object only when all four are found; otherwise it throws, naming the
 * first missing id.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevik.dym.R;

public final class HeaderForMensesBodyStateChooseHeader0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgTopper;

  @NonNull
  public final TextView tvGirlBubbleMsg;

  @NonNull
  public final TextView tvMonsterBubbleMsg;

  @NonNull
  public final TextView tvRabbitBubbleMsg;

  private HeaderForMensesBodyStateChooseHeader0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgTopper, @NonNull TextView tvGirlBubbleMsg,
      @NonNull TextView tvMonsterBubbleMsg, @NonNull TextView tvRabbitBubbleMsg) {
    this.rootView = rootView;
    this.imgBgTopper = imgBgTopper;
    this.tvGirlBubbleMsg = tvGirlBubbleMsg;
    this.tvMonsterBubbleMsg = tvMonsterBubbleMsg;
    this.tvRabbitBubbleMsg = tvRabbitBubbleMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderForMensesBodyStateChooseHeader0Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderForMensesBodyStateChooseHeader0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // bind needs. The parent is still passed so the root's layout parameters come from it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.header_for_menses_body_state_choose_header_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderForMensesBodyStateChooseHeader0Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the first id not found;
    // later views are not searched.
    missingId: {
      id = R.id.img_bg_topper;
      ImageView imgBgTopper = rootView.findViewById(id);
      if (imgBgTopper == null) {
        break missingId;
      }

      id = R.id.tv_girl_bubble_msg;
      TextView tvGirlBubbleMsg = rootView.findViewById(id);
      if (tvGirlBubbleMsg == null) {
        break missingId;
      }

      id = R.id.tv_monster_bubble_msg;
      TextView tvMonsterBubbleMsg = rootView.findViewById(id);
      if (tvMonsterBubbleMsg == null) {
        break missingId;
      }

      id = R.id.tv_rabbit_bubble_msg;
      TextView tvRabbitBubbleMsg = rootView.findViewById(id);
      if (tvRabbitBubbleMsg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new HeaderForMensesBodyStateChooseHeader0Binding((ConstraintLayout) rootView,
          imgBgTopper, tvGirlBubbleMsg, tvMonsterBubbleMsg, tvRabbitBubbleMsg);
    }
    // Converts the numeric id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
