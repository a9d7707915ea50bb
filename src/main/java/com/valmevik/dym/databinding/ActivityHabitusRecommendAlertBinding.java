/*
 * Gives typed, final references to the views of the activity_habitus_recommend_alert layout,
 * including a ComposeView host. inflate inflates the layout without attaching it, adds it to a
 * parent only when asked, and then calls bind. bind resolves seven children by ID in alphabetical
 * order and treats the layout root as rootContainer. It builds the instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valmevik.dym.R;

public final class ActivityHabitusRecommendAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDone;

    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * The ComposeView is found and typed like any other view in the layout, so the view with the
     * gv_habitus ID must be a ComposeView or a subclass.
     */
    @NonNull
    public final ComposeView gvHabitus;

    @NonNull
    public final ImageView imgClose;

    /**
     * rootContainer refers to the same object as the private root and needs no ID lookup, so it is
     * always present.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView tvDontAlertIn7days;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * The constructor is private, so an instance exists only after bind has found every required
     * view.
     */
    private ActivityHabitusRecommendAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDone, @NonNull ConstraintLayout clContainer,
            @NonNull ComposeView gvHabitus, @NonNull ImageView imgClose,
            @NonNull ConstraintLayout rootContainer, @NonNull TextView tvDontAlertIn7days,
            @NonNull TextView tvMessage, @NonNull TextView tvSubTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.clContainer = clContainer;
        this.gvHabitus = gvHabitus;
        this.imgClose = imgClose;
        this.rootContainer = rootContainer;
        this.tvDontAlertIn7days = tvDontAlertIn7days;
        this.tvMessage = tvMessage;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHabitusRecommendAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHabitusRecommendAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so this returns the layout root itself. When attachToParent is
        // true, the parent must be non-null for the addView below to work.
        View root = inflater.inflate(R.layout.activity_habitus_recommend_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHabitusRecommendAlertBinding bind(@NonNull View rootView) {
        int id;
        // Any break from this block skips construction and reaches the exception. Because lookups
        // run in alphabetical order, if both gv_habitus and tv_sub_title are missing, only
        // gv_habitus is reported.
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

            id = R.id.gv_habitus;
            ComposeView gvHabitus = ViewBindings.findChildViewById(rootView, id);
            if (gvHabitus == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // The root is taken directly rather than looked up. If it is not a ConstraintLayout, a
            // ClassCastException is thrown here, before the three text views are checked.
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

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // The same root object is passed twice: once as the private root returned by getRoot
            // and once as the public rootContainer.
            return new ActivityHabitusRecommendAlertBinding((ConstraintLayout) rootView, btnDone,
                    clContainer, gvHabitus, imgClose, rootContainer, tvDontAlertIn7days, tvMessage,
                    tvSubTitle);
        }
        // id still holds the ID of the lookup that failed. getResourceName turns it into a full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
