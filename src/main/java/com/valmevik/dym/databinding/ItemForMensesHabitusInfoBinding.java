/*
 * Binds a menses habitus info item that holds a GridView and a divider View under a
 * ConstraintLayout root. inflate creates the view detached, adds it to the parent when asked, and
 * then calls bind. bind looks up gv_habitus and then v_divider and throws on the first one that is
 * missing, so both fields are non-null in any returned binding.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

/**
 * Holds typed references to the views of R.layout.item_for_menses_habitus_info.
 */
public final class ItemForMensesHabitusInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GridView gvHabitus;

    @NonNull
    public final View vDivider;

    private ItemForMensesHabitusInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull GridView gvHabitus,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.gvHabitus = gvHabitus;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemForMensesHabitusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemForMensesHabitusInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.item_for_menses_habitus_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemForMensesHabitusInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gv_habitus;
            // The search covers only the views below the root. A null result jumps to the throw
            // with id set to gv_habitus.
            GridView gvHabitus = ViewBindings.findChildViewById(rootView, id);
            if (gvHabitus == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // Reached only if gv_habitus was found. If the divider is missing, the error names
            // v_divider.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new ItemForMensesHabitusInfoBinding((ConstraintLayout) rootView, gvHabitus, vDivider);
        }
        // For example, a layout with no v_divider produces "Missing required view with ID: "
        // followed by the divider's package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
