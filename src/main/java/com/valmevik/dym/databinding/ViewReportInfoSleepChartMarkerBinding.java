/*
 * Gives typed access to the view_report_info_sleep_chart_marker layout, whose root is a
 * LinearLayoutCompat containing three required TextViews. inflate builds the tree and passes it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves the three views in
 * a fixed order and either builds the binding or throws a NullPointerException naming the first
 * view it could not find.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ViewReportInfoSleepChartMarkerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvDurationTime;

    @NonNull
    public final TextView tvSleepTime;

    @NonNull
    public final TextView tvWakeupTime;

    /**
     * Only bind constructs instances, after each TextView has passed its null check.
     */
    private ViewReportInfoSleepChartMarkerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView tvDurationTime, @NonNull TextView tvSleepTime,
            @NonNull TextView tvWakeupTime) {
        this.rootView = rootView;
        this.tvDurationTime = tvDurationTime;
        this.tvSleepTime = tvSleepTime;
        this.tvWakeupTime = tvWakeupTime;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReportInfoSleepChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root keeps no parent-derived LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReportInfoSleepChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutInflater never attaches here; a requested attachment is done by the addView below,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_report_info_sleep_chart_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReportInfoSleepChartMarkerBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a failed lookup can name the missing view.
        int id;
        missingId: {
            id = R.id.tv_duration_time;
            // A null result exits the labeled block with id still set to R.id.tv_duration_time,
            // which the code after the block turns into the error message.
            TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationTime == null) {
                break missingId;
            }

            id = R.id.tv_sleep_time;
            TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSleepTime == null) {
                break missingId;
            }

            id = R.id.tv_wakeup_time;
            TextView tvWakeupTime = ViewBindings.findChildViewById(rootView, id);
            if (tvWakeupTime == null) {
                break missingId;
            }

            // bind must receive this layout's LinearLayoutCompat root; another view type makes the
            // cast throw ClassCastException.
            return new ViewReportInfoSleepChartMarkerBinding((LinearLayoutCompat) rootView,
                    tvDurationTime, tvSleepTime, tvWakeupTime);
        }
        // getResourceName converts the stored int ID into its text name; with only tv_wakeup_time
        // missing, the message ends in id/tv_wakeup_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
