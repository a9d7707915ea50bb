/*
 * Resolves the views of a habitus ordering row: a check image, a habitus image, and two texts
 * beside the ConstraintLayout root. The inflate overloads inflate detached, add the view to the
 * parent when asked, and pass the root to bind. bind fills the fields only if every lookup
 * succeeds, and otherwise it throws with the name of the first id not found.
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

import com.valmevik.dym.R;

/**
 * Holds typed references to the views of R.layout.item_for_habitus_manage_order.
 */
public final class ItemForHabitusManageOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final ImageView imgHabitus;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    private ItemForHabitusManageOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgCheck,
            @NonNull ImageView imgHabitus,
            @NonNull TextView tvDescription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.imgHabitus = imgHabitus;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForHabitusManageOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForHabitusManageOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, and addView does the attaching. That
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_for_habitus_manage_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForHabitusManageOrderBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first miss. For example, a root lacking img_check reports img_check
        // even if the other three ids are also absent.
        missingId: {
            id = R.id.img_check;
            // Each lookup searches only below rootView, so an id carried by the root itself is not
            // matched.
            ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.img_habitus;
            ImageView imgHabitus = ViewBindings.findChildViewById(rootView, id);
            if (imgHabitus == null) {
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

            // The root cast comes last, so a layout with the right children under a root that is
            // not a ConstraintLayout still throws a ClassCastException here.
            return new ItemForHabitusManageOrderBinding((ConstraintLayout) rootView, imgCheck, imgHabitus, tvDescription, tvTitle);
        }
        // id holds the failed lookup's id, and getResourceName renders it as package:id/name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
