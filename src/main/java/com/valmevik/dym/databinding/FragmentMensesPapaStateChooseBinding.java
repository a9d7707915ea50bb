/*
 * Gives typed access to the views of the fragment_menses_papa_state_choose layout: a header
 * container, an ExpandedGridView, two plain titles, an UnderlineEffectTextView title and an anchor
 * view. inflate creates the tree and hands it to bind, and bind can also be used on a tree that
 * already exists. bind looks up six required ids in order and builds the object only when all of
 * them are present. Otherwise it throws a NullPointerException naming the first missing resource.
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

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.listview.ExpandedGridView;

public final class FragmentMensesPapaStateChooseBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind fills it by casting the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderContainer;

  @NonNull
  public final ExpandedGridView gvContent;

  @NonNull
  public final UnderlineEffectTextView tvPapaTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAnchorSubTitle;

  private FragmentMensesPapaStateChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderContainer, @NonNull ExpandedGridView gvContent,
      @NonNull UnderlineEffectTextView tvPapaTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vAnchorSubTitle) {
    this.rootView = rootView;
    this.clHeaderContainer = clHeaderContainer;
    this.gvContent = gvContent;
    this.tvPapaTitle = tvPapaTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vAnchorSubTitle = vAnchorSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMensesPapaStateChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMensesPapaStateChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. The addView below
    // attaches instead, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_menses_papa_state_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMensesPapaStateChooseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the shared error path below, with id still holding the value that
    // failed.
    missingId: {
      id = R.id.cl_header_container;
      ConstraintLayout clHeaderContainer = rootView.findViewById(id);
      if (clHeaderContainer == null) {
        break missingId;
      }

      id = R.id.gv_content;
      ExpandedGridView gvContent = rootView.findViewById(id);
      if (gvContent == null) {
        break missingId;
      }

      id = R.id.tv_papa_title;
      UnderlineEffectTextView tvPapaTitle = rootView.findViewById(id);
      if (tvPapaTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_anchor_sub_title;
      View vAnchorSubTitle = rootView.findViewById(id);
      if (vAnchorSubTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root view that is not a ConstraintLayout throws
      // ClassCastException only after all six lookups succeed.
      return new FragmentMensesPapaStateChooseBinding((ConstraintLayout) rootView, clHeaderContainer,
          gvContent, tvPapaTitle, tvSubTitle, tvTitle, vAnchorSubTitle);
    }
    // Uses the resource name rather than the raw int, so the message points at the id as it is
    // named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
