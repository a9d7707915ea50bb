/*
 * Wraps a calendar list item whose one looked-up child is a Compose host view, cv_month, inside a
 * ConstraintLayout root. inflate creates the view unattached, adds it to the parent when asked,
 * and then calls bind. bind finds cv_month or throws with its resource name, so a returned binding
 * always holds a non-null ComposeView.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

/**
 * Holds typed references to the views of R.layout.item_for_habitus_sign_calendar.
 */
public final class ItemForHabitusSignCalendarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView cvMonth;

    private ItemForHabitusSignCalendarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView cvMonth) {
        this.rootView = rootView;
        this.cvMonth = cvMonth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForHabitusSignCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForHabitusSignCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_for_habitus_sign_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForHabitusSignCalendarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cv_month;
            // The single lookup. A null result means that no view below the root carries cv_month.
            ComposeView cvMonth = ViewBindings.findChildViewById(rootView, id);
            if (cvMonth == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
            return new ItemForHabitusSignCalendarBinding((ConstraintLayout) rootView, cvMonth);
        }
        // The message names R.id.cv_month in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
