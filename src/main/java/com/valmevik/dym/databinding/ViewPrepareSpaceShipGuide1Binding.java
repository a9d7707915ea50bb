/*
 * Wraps the inflated view_prepare_space_ship_guide_1 layout as a ViewBinding that holds its root
 * ConstraintLayout and four required child views in final fields. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or call bind
 * directly on a view tree built elsewhere. bind resolves every child by ID and either returns a
 * fully populated instance or throws, so no instance ever holds a null view.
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

public final class ViewPrepareSpaceShipGuide1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clIntroduce1;

    @NonNull
    public final ImageView imgGuideHand1;

    @NonNull
    public final TextView tvJump1;

    @NonNull
    public final FrameLayout vIndicatorViewer1;

    /**
     * Private, so bind is the only way to create an instance, and bind passes only views it has
     * already null-checked.
     */
    private ViewPrepareSpaceShipGuide1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clIntroduce1, @NonNull ImageView imgGuideHand1,
            @NonNull TextView tvJump1, @NonNull FrameLayout vIndicatorViewer1) {
        this.rootView = rootView;
        this.clIntroduce1 = clIntroduce1;
        this.imgGuideHand1 = imgGuideHand1;
        this.tvJump1 = tvJump1;
        this.vIndicatorViewer1 = vIndicatorViewer1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent ViewGroup, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies the LayoutParams here; attaching is left to the addView
        // call below so that inflate returns the layout's own root and not the parent. Passing
        // attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_prepare_space_ship_guide_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide1Binding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a failed lookup can name the missing view.
        int id;
        missingId: {
            id = R.id.cl_introduce1;
            ConstraintLayout clIntroduce1 = ViewBindings.findChildViewById(rootView, id);
            // A null result means the ID is not among the descendants of rootView; the break skips
            // the return while id still holds R.id.cl_introduce1.
            if (clIntroduce1 == null) {
                break missingId;
            }

            id = R.id.img_guide_hand1;
            ImageView imgGuideHand1 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideHand1 == null) {
                break missingId;
            }

            id = R.id.tv_jump1;
            TextView tvJump1 = ViewBindings.findChildViewById(rootView, id);
            if (tvJump1 == null) {
                break missingId;
            }

            id = R.id.v_indicator_viewer1;
            FrameLayout vIndicatorViewer1 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicatorViewer1 == null) {
                break missingId;
            }

            // The cast assumes rootView is the layout's root ConstraintLayout; any other kind of
            // view here fails with ClassCastException.
            return new ViewPrepareSpaceShipGuide1Binding((ConstraintLayout) rootView,
                    clIntroduce1, imgGuideHand1, tvJump1, vIndicatorViewer1);
        }
        // Only the first missing ID is reported: if both tv_jump1 and v_indicator_viewer1 were
        // absent, the message would name tv_jump1 in the package:id/tv_jump1 form returned by
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
