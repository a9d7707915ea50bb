/*
 * Gives typed, final references to the views of the activity_habitus_manager_order layout,
 * including the done button, the select-all and remove text views and a bottom container. inflate
 * inflates the layout without attaching it, adds it to the parent only when asked, and then hands
 * the root to bind. bind resolves thirteen child IDs in alphabetical order, wraps the empty and
 * failed included layouts in their own binding objects, and builds the instance only if nothing is
 * missing. Otherwise it throws a NullPointerException naming the first absent ID. Besides these
 * references, an instance keeps no state of its own.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each public field is guaranteed non-null, because construction happens only after bind has found
 * every view.
 */
public final class ActivityHabitusManagerOrderBinding implements ViewBinding {
    /**
     * The root is held privately and is reached through getRoot, which the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field is typed as the app's own button class, so the view with this ID must be of that
     * class or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final RoundBorderMaterialButton btnDone;

    @NonNull
    public final ImageView imgCheckAll;

    @NonNull
    public final TextView lbHabitusName;

    /**
     * Both included layouts are exposed as binding objects, so callers reach their inner views
     * through these fields.
     */
    @NonNull
    public final IncForDefaultDataLoadEmptyBinding lcEmpty;

    @NonNull
    public final IncForDefaultDataLoadFailedBinding lcFailed;

    @NonNull
    public final LinearLayoutCompat llBottomContainer;

    @NonNull
    public final LoaderContainerView loaderContainer;

    @NonNull
    public final SmartRefreshLayout refresher;

    @NonNull
    public final RecyclerView rvHabitus;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvChooseAll;

    @NonNull
    public final TextView tvRemove;

    @NonNull
    public final UnderlineEffectTextView tvTitle;

    /**
     * The constructor is private, so bind is the only way to obtain an instance, which keeps the
     * non-null guarantee.
     */
    private ActivityHabitusManagerOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundBorderMaterialButton btnDone, @NonNull ImageView imgCheckAll,
            @NonNull TextView lbHabitusName, @NonNull IncForDefaultDataLoadEmptyBinding lcEmpty,
            @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
            @NonNull LinearLayoutCompat llBottomContainer,
            @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
            @NonNull RecyclerView rvHabitus, @NonNull Toolbar toolbar, @NonNull TextView tvChooseAll,
            @NonNull TextView tvRemove, @NonNull UnderlineEffectTextView tvTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.imgCheckAll = imgCheckAll;
        this.lbHabitusName = lbHabitusName;
        this.lcEmpty = lcEmpty;
        this.lcFailed = lcFailed;
        this.llBottomContainer = llBottomContainer;
        this.loaderContainer = loaderContainer;
        this.refresher = refresher;
        this.rvHabitus = rvHabitus;
        this.toolbar = toolbar;
        this.tvChooseAll = tvChooseAll;
        this.tvRemove = tvRemove;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHabitusManagerOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHabitusManagerOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so inflate returns the layout
        // root itself. The parent is passed only so that layout params are generated for it.
        View root = inflater.inflate(R.layout.activity_habitus_manager_order, parent, false);
        // Attaching is done here with addView. attachToParent true together with a null parent
        // fails on this line, so callers must supply a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHabitusManagerOrderBinding bind(@NonNull View rootView) {
        // id is kept outside the labeled block so the code after it can report the last ID that
        // was tried.
        int id;
        // Any break out of this block skips the return and lands on the shared exception path.
        // Because the lookups run alphabetically, when btn_done and tv_remove are both missing,
        // only btn_done is reported.
        missingId: {
            id = R.id.btn_done;
            RoundBorderMaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.img_check_all;
            ImageView imgCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (imgCheckAll == null) {
                break missingId;
            }

            id = R.id.lb_habitus_name;
            TextView lbHabitusName = ViewBindings.findChildViewById(rootView, id);
            if (lbHabitusName == null) {
                break missingId;
            }

            id = R.id.lc_empty;
            View lcEmpty = ViewBindings.findChildViewById(rootView, id);
            if (lcEmpty == null) {
                break missingId;
            }
            // The nested binding is created only after the included view passed its null check,
            // before the next lookup runs.
            IncForDefaultDataLoadEmptyBinding bindingLcEmpty = IncForDefaultDataLoadEmptyBinding.bind(lcEmpty);

            id = R.id.lc_failed;
            View lcFailed = ViewBindings.findChildViewById(rootView, id);
            if (lcFailed == null) {
                break missingId;
            }
            IncForDefaultDataLoadFailedBinding bindingLcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed
            );

            id = R.id.ll_bottom_container;
            LinearLayoutCompat llBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBottomContainer == null) {
                break missingId;
            }

            id = R.id.loader_container;
            LoaderContainerView loaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (loaderContainer == null) {
                break missingId;
            }

            id = R.id.refresher;
            SmartRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }

            id = R.id.rv_habitus;
            RecyclerView rvHabitus = ViewBindings.findChildViewById(rootView, id);
            if (rvHabitus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_choose_all;
            TextView tvChooseAll = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseAll == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tv_title;
            UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the inflated layout root to be a ConstraintLayout. Any other root
            // type throws ClassCastException here, after every lookup has succeeded.
            return new ActivityHabitusManagerOrderBinding((ConstraintLayout) rootView, btnDone,
                    imgCheckAll, lbHabitusName, bindingLcEmpty, bindingLcFailed, llBottomContainer,
                    loaderContainer, refresher, rvHabitus, toolbar, tvChooseAll, tvRemove, tvTitle);
        }
        // getResourceName turns the failing integer ID into its full resource name, so the message
        // reads "Missing required view with ID: " followed by the package, the type and the entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
