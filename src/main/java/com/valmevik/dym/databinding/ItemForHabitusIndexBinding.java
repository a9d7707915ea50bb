/*
 * Finds five child views of a habitus index list item and exposes them as final fields next to the
 * ConstraintLayout root. inflate creates the hierarchy unattached, adds it to the parent when
 * asked, and then calls bind. bind resolves each view by id in a fixed order, and the first one
 * that is absent aborts with an exception naming its resource. As a result, a binding exists only
 * when every view was found.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valmevik.dym.R;

/**
 * Holds typed references to the views of R.layout.item_for_habitus_index.
 */
public final class ItemForHabitusIndexBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgIconDisable;

    @NonNull
    public final LottieAnimationView lavEffect;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private ItemForHabitusIndexBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgIcon,
            @NonNull ImageView imgIconDisable,
            @NonNull LottieAnimationView lavEffect,
            @NonNull TextView tvDescription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgIconDisable = imgIconDisable;
        this.lavEffect = lavEffect;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForHabitusIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForHabitusIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_for_habitus_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForHabitusIndexBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the id that failed, instead of nesting five ifs.
        missingId: {
            id = R.id.img_icon;
            // ViewBindings.findChildViewById searches below the root, not the root itself, and
            // returns null when nothing matches.
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.img_icon_disable;
            ImageView imgIconDisable = ViewBindings.findChildViewById(rootView, id);
            if (imgIconDisable == null) {
                break missingId;
            }

            id = R.id.lav_effect;
            LottieAnimationView lavEffect = ViewBindings.findChildViewById(rootView, id);
            if (lavEffect == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast runs only after all five lookups succeed, and it throws a
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemForHabitusIndexBinding((ConstraintLayout) rootView, imgIcon, imgIconDisable, lavEffect, tvDescription, tvTitle);
        }
        // Example: if lav_effect is missing, id still equals R.id.lav_effect. The message then
        // reads "Missing required view with ID: " followed by a name of the form
        // package:id/lav_effect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
