/*
 * Binds the view_report_info_weight_chart_marker layout: a root ConstraintLayout and a single
 * required TextView. inflate builds the tree and hands it to bind, which does one lookup and
 * throws if it fails.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ViewReportInfoWeightChartMarkerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    /**
     * Private, so instances exist only after bind has found tvContent.
     */
    private ViewReportInfoWeightChartMarkerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReportInfoWeightChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReportInfoWeightChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the return is the layout root; attachToParent true needs a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.view_report_info_weight_chart_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReportInfoWeightChartMarkerBinding bind(@NonNull View rootView) {
        // With only one view to find, a plain check replaces the labeled block used for several
        // lookups.
        int id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            // The message names the ID in resource form, ending in id/tv_content.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must be the layout's root ConstraintLayout or the cast throws
        // ClassCastException.
        return new ViewReportInfoWeightChartMarkerBinding((ConstraintLayout) rootView, tvContent);
    }
}
