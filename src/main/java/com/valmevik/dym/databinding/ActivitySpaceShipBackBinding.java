/*
 * Gives typed access to seven views of one layout: two buttons, two images, a spacer, a text view
 * and a plain view, all under a ConstraintLayout root. inflate builds the view tree and passes its
 * root to bind. bind looks up each child by id in a fixed order and fails with the resource name
 * of the first one it cannot find. The fields are final and set once, so each instance is a fixed
 * handle on one inflated tree.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;

public final class ActivitySpaceShipBackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundBorderMaterialButton btnOk;

    @NonNull
    public final RoundBorderMaterialButton btnShowContent;

    @NonNull
    public final ImageView imgBgTopper;

    @NonNull
    public final ImageView imgTitle;

    @NonNull
    public final Space sAnchor;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final View vBg;

    private ActivitySpaceShipBackBinding(@NonNull ConstraintLayout rootView, @NonNull RoundBorderMaterialButton btnOk,
                                         @NonNull RoundBorderMaterialButton btnShowContent, @NonNull ImageView imgBgTopper,
                                         @NonNull ImageView imgTitle, @NonNull Space sAnchor,
                                         @NonNull TextView tvDescription, @NonNull View vBg) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnShowContent = btnShowContent;
        this.imgBgTopper = imgBgTopper;
        this.imgTitle = imgTitle;
        this.sAnchor = sAnchor;
        this.tvDescription = tvDescription;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpaceShipBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpaceShipBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_space_ship_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpaceShipBackBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one ends the block and is reported.
        int id;
        missingId: {
            id = R.id.btn_ok;
            RoundBorderMaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.btn_show_content;
            RoundBorderMaterialButton btnShowContent = ViewBindings.findChildViewById(rootView, id);
            if (btnShowContent == null) {
                break missingId;
            }

            id = R.id.img_bg_topper;
            ImageView imgBgTopper = ViewBindings.findChildViewById(rootView, id);
            if (imgBgTopper == null) {
                break missingId;
            }

            id = R.id.img_title;
            ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgTitle == null) {
                break missingId;
            }

            id = R.id.s_anchor;
            Space sAnchor = ViewBindings.findChildViewById(rootView, id);
            if (sAnchor == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // Reached only when every lookup found its view, so every field handed to the
            // constructor is non-null.
            return new ActivitySpaceShipBackBinding((ConstraintLayout) rootView, btnOk, btnShowContent,
                    imgBgTopper, imgTitle, sAnchor, tvDescription, vBg);
        }
        // id still holds the value from the last assignment, which is the lookup that failed. A
        // tree without v_bg, for example, reports the full resource name ending in id/v_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
