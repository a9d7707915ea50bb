/*
 * Wraps an image preview item: a ConstraintLayout root holding one ImageView with the id img.
 * inflate creates the view unattached, adds it to the parent when asked, and hands it to bind.
 * bind either returns a binding with a non-null img or throws an exception that names the missing
 * id.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

/**
 * Holds typed references to the views of R.layout.item_for_image_preview.
 */
public final class ItemForImagePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img;

    private ItemForImagePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, and the parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_for_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img;
            // Searches below the root only, so an id on the root itself does not count.
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws a ClassCastException here.
            return new ItemForImagePreviewBinding((ConstraintLayout) rootView, img);
        }
        // Only img can reach this point, so the message always ends with the resource name of
        // R.id.img.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
