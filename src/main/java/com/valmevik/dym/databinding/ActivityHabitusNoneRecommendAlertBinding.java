/*
 * Gives typed, final references to the views of the activity_habitus_none_recommend_alert layout.
 * inflate inflates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * looks up five children by ID in alphabetical order and throws a NullPointerException naming the
 * first one it cannot find. The layout root itself is exposed twice: privately through getRoot and
 * publicly as rootContainer.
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

import com.google.android.material.button.MaterialButton;
import com.valmevik.dym.R;

public final class ActivityHabitusNoneRecommendAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDone;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ImageView imgClose;

    /**
     * rootContainer is the same object as the private root. It is not looked up by ID, so it can
     * never be the cause of a missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView tvDontAlertIn7days;

    @NonNull
    public final TextView tvMessage;

    /**
     * The constructor is private, so instances exist only after bind has confirmed every looked-up
     * view is present.
     */
    private ActivityHabitusNoneRecommendAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDone, @NonNull ConstraintLayout clContainer,
            @NonNull ImageView imgClose, @NonNull ConstraintLayout rootContainer,
            @NonNull TextView tvDontAlertIn7days, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.clContainer = clContainer;
        this.imgClose = imgClose;
        this.rootContainer = rootContainer;
        this.tvDontAlertIn7days = tvDontAlertIn7days;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHabitusNoneRecommendAlertBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHabitusNoneRecommendAlertBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so the returned View is the layout root.
        // The parent only supplies layout params, and attaching happens through addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_habitus_none_recommend_alert, parent, false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHabitusNoneRecommendAlertBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and goes to the shared exception. For
        // example, if img_close and tv_message are both absent, the message names img_close,
        // because it is checked first.
        missingId: {
            id = R.id.btn_done;
            MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.cl_container;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // The root is cast here without any lookup, so a non-ConstraintLayout root fails with
            // ClassCastException before the two remaining text views are checked.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.tv_dont_alert_in_7days;
            TextView tvDontAlertIn7days = ViewBindings.findChildViewById(rootView, id);
            if (tvDontAlertIn7days == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new ActivityHabitusNoneRecommendAlertBinding((ConstraintLayout) rootView, btnDone,
                    clContainer, imgClose, rootContainer, tvDontAlertIn7days, tvMessage);
        }
        // id holds the ID of the failed lookup, and getResourceName turns it into a full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
