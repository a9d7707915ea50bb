/*
 * Holds typed references to the views of the view_prepare_space_ship_guide_2 layout: a root
 * ConstraintLayout plus four children that must all be present. The inflate overloads build the
 * view tree and hand it to bind, which looks up each child by ID, builds the binding only when
 * every lookup succeeds, and otherwise throws naming the absent view. The resulting fields are
 * final and set once, so an instance stays tied to one inflated tree for its whole life.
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

public final class ViewPrepareSpaceShipGuide2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clIntroduce2;

    @NonNull
    public final ImageView imgGuideHand2;

    @NonNull
    public final TextView tvJump2;

    @NonNull
    public final FrameLayout vIndicatorViewer2;

    private ViewPrepareSpaceShipGuide2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clIntroduce2, @NonNull ImageView imgGuideHand2,
            @NonNull TextView tvJump2, @NonNull FrameLayout vIndicatorViewer2) {
        this.rootView = rootView;
        this.clIntroduce2 = clIntroduce2;
        this.imgGuideHand2 = imgGuideHand2;
        this.tvJump2 = tvJump2;
        this.vIndicatorViewer2 = vIndicatorViewer2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so no parent-derived LayoutParams and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned View is the layout root itself; when the
        // caller asks for attachment it happens just below, and a null parent with attachToParent
        // true would fail at addView.
        View root = inflater.inflate(R.layout.view_prepare_space_ship_guide_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide2Binding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a failed lookup can name the missing view.
        int id;
        missingId: {
            // The lookups run in this fixed order, and id is reassigned before each one so that a
            // break always leaves the ID that failed.
            id = R.id.cl_introduce2;
            ConstraintLayout clIntroduce2 = ViewBindings.findChildViewById(rootView, id);
            if (clIntroduce2 == null) {
                break missingId;
            }

            id = R.id.img_guide_hand2;
            ImageView imgGuideHand2 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideHand2 == null) {
                break missingId;
            }

            id = R.id.tv_jump2;
            TextView tvJump2 = ViewBindings.findChildViewById(rootView, id);
            if (tvJump2 == null) {
                break missingId;
            }

            id = R.id.v_indicator_viewer2;
            FrameLayout vIndicatorViewer2 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicatorViewer2 == null) {
                break missingId;
            }

            // rootView must be the root ConstraintLayout of this layout, or the cast throws
            // ClassCastException.
            return new ViewPrepareSpaceShipGuide2Binding((ConstraintLayout) rootView,
                    clIntroduce2, imgGuideHand2, tvJump2, vIndicatorViewer2);
        }
        // Reached only through one of the breaks above; getResourceName turns the int ID into a
        // readable name, so a missing img_guide_hand2 produces a message ending in
        // id/img_guide_hand2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
