/*
 * Binds the view_tab_header_item layout, a root ConstraintLayout holding one
 * UnderlineEffectTextView. Both inflate overloads end in bind, which returns an instance only once
 * the title view is found.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;

public final class ViewTabHeaderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UnderlineEffectTextView tvTitle;

    /**
     * Called only from bind, after tvTitle has been found.
     */
    private ViewTabHeaderItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnderlineEffectTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; attachment, when requested, is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_tab_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabHeaderItemBinding bind(@NonNull View rootView) {
        int id = R.id.tv_title;
        // The generic lookup's type is only checked by this assignment: a view with ID tv_title
        // that is not an UnderlineEffectTextView throws ClassCastException here.
        UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            // Reports the missing view by its resource name, ending in id/tv_title.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Requires rootView to be this layout's root ConstraintLayout.
        return new ViewTabHeaderItemBinding((ConstraintLayout) rootView, tvTitle);
    }
}
