/*
 * Binds the view_prepare_space_ship_guide_3 layout to a ViewBinding whose final fields expose the
 * root ConstraintLayout and four child views. Inflation goes through inflate, which always
 * inflates without attaching and then optionally adds the root to the parent before delegating to
 * bind. bind is the single validation point: each child ID is checked in turn, and the first one
 * missing aborts with a NullPointerException carrying its resource name.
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

public final class ViewPrepareSpaceShipGuide3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clIntroduce3;

    @NonNull
    public final ImageView imgGuideHand3;

    @NonNull
    public final TextView tvJump3;

    @NonNull
    public final FrameLayout vIndicatorViewer3;

    /**
     * Reachable only from bind, so every field is set from an already found, non-null view.
     */
    private ViewPrepareSpaceShipGuide3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clIntroduce3, @NonNull ImageView imgGuideHand3,
            @NonNull TextView tvJump3, @NonNull FrameLayout vIndicatorViewer3) {
        this.rootView = rootView;
        this.clIntroduce3 = clIntroduce3;
        this.imgGuideHand3 = imgGuideHand3;
        this.tvJump3 = tvJump3;
        this.vIndicatorViewer3 = vIndicatorViewer3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide3Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to LayoutInflater only so it can create matching LayoutParams;
        // inflate never attaches, and the addView below does it instead, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_prepare_space_ship_guide_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide3Binding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a failed lookup can name the missing view.
        int id;
        missingId: {
            id = R.id.cl_introduce3;
            // findChildViewById searches the descendants of rootView; null here leaves the labeled
            // block with id set to R.id.cl_introduce3.
            ConstraintLayout clIntroduce3 = ViewBindings.findChildViewById(rootView, id);
            if (clIntroduce3 == null) {
                break missingId;
            }

            id = R.id.img_guide_hand3;
            ImageView imgGuideHand3 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideHand3 == null) {
                break missingId;
            }

            id = R.id.tv_jump3;
            TextView tvJump3 = ViewBindings.findChildViewById(rootView, id);
            if (tvJump3 == null) {
                break missingId;
            }

            id = R.id.v_indicator_viewer3;
            FrameLayout vIndicatorViewer3 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicatorViewer3 == null) {
                break missingId;
            }

            // Casting rootView requires that bind be handed this layout's ConstraintLayout root;
            // another view type throws ClassCastException.
            return new ViewPrepareSpaceShipGuide3Binding((ConstraintLayout) rootView,
                    clIntroduce3, imgGuideHand3, tvJump3, vIndicatorViewer3);
        }
        // Lookups stop at the first failure, so the message names exactly one ID; with tv_jump3
        // alone missing, it ends in id/tv_jump3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
