/*
 * Gives typed, final references to the views of the activity_habitus_manager layout, so callers
 * can use them without repeated lookups. The inflate overloads inflate the layout, attach it to a
 * parent only when asked, and then pass the root to bind; bind can also be called on its own for a
 * root that is already inflated. bind looks up every required child by ID in a fixed order and
 * wraps the two included sub-layouts in their own binding objects. It builds an instance only when
 * every lookup succeeds. The first missing ID stops the search with a NullPointerException that
 * names that ID.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.ui.common.widget.textview.UnderlineEffectTextView;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is non-null once an instance exists, because bind never reaches the
 * constructor while any view is missing.
 */
public final class ActivityHabitusManagerBinding implements ViewBinding {
    /**
     * The root stays private and is reached only through getRoot, which is the accessor the
     * ViewBinding interface defines.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBottomCover;

    @NonNull
    public final ImageView imgCreate;

    @NonNull
    public final ImageView imgOrder;

    /**
     * The included layouts are held as binding objects rather than bare views, so their inner
     * children are reached through these fields.
     */
    @NonNull
    public final IncForDefaultDataLoadEmptyBinding lcEmpty;

    @NonNull
    public final IncForDefaultDataLoadFailedBinding lcFailed;

    @NonNull
    public final LoaderContainerView loaderContainer;

    @NonNull
    public final SmartRefreshLayout refresher;

    @NonNull
    public final RecyclerView rvHabitus;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final UnderlineEffectTextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private ActivityHabitusManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgBottomCover, @NonNull ImageView imgCreate,
            @NonNull ImageView imgOrder, @NonNull IncForDefaultDataLoadEmptyBinding lcEmpty,
            @NonNull IncForDefaultDataLoadFailedBinding lcFailed,
            @NonNull LoaderContainerView loaderContainer, @NonNull SmartRefreshLayout refresher,
            @NonNull RecyclerView rvHabitus, @NonNull Toolbar toolbar,
            @NonNull UnderlineEffectTextView tvTitle) {
        this.rootView = rootView;
        this.imgBottomCover = imgBottomCover;
        this.imgCreate = imgCreate;
        this.imgOrder = imgOrder;
        this.lcEmpty = lcEmpty;
        this.lcFailed = lcFailed;
        this.loaderContainer = loaderContainer;
        this.refresher = refresher;
        this.rvHabitus = rvHabitus;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHabitusManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHabitusManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned View is the layout root and not the
        // parent. The parent is still passed so the root receives layout params that suit it.
        View root = inflater.inflate(R.layout.activity_habitus_manager, parent, false);
        // Attaching is done separately with addView. Calling with attachToParent true and a null
        // parent fails at this call, so a parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHabitusManagerBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the failure path after it still knows which
        // lookup failed last.
        int id;
        // A break from this labeled block skips the return and falls through to the single shared
        // exception below.
        missingId: {
            id = R.id.img_bottom_cover;
            ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomCover == null) {
                break missingId;
            }

            id = R.id.img_create;
            ImageView imgCreate = ViewBindings.findChildViewById(rootView, id);
            if (imgCreate == null) {
                break missingId;
            }

            id = R.id.img_order;
            ImageView imgOrder = ViewBindings.findChildViewById(rootView, id);
            if (imgOrder == null) {
                break missingId;
            }

            id = R.id.lc_empty;
            View lcEmpty = ViewBindings.findChildViewById(rootView, id);
            if (lcEmpty == null) {
                break missingId;
            }
            // The nested binding is built right after its null check, so it is only ever created
            // from a view that was found.
            IncForDefaultDataLoadEmptyBinding bindingLcEmpty = IncForDefaultDataLoadEmptyBinding.bind(lcEmpty);

            id = R.id.lc_failed;
            View lcFailed = ViewBindings.findChildViewById(rootView, id);
            if (lcFailed == null) {
                break missingId;
            }
            IncForDefaultDataLoadFailedBinding bindingLcFailed = IncForDefaultDataLoadFailedBinding.bind(lcFailed
            );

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

            id = R.id.tv_title;
            UnderlineEffectTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Any other root type would
            // throw ClassCastException here, after all the lookups have passed.
            return new ActivityHabitusManagerBinding((ConstraintLayout) rootView, imgBottomCover,
                    imgCreate, imgOrder, bindingLcEmpty, bindingLcFailed, loaderContainer, refresher,
                    rvHabitus, toolbar, tvTitle);
        }
        // Lookups run in alphabetical order of ID, so when several views are missing the message
        // names the first one. For example, if both rv_habitus and tv_title are absent, id still
        // holds R.id.rv_habitus and the message ends with that resource's full
        // "package:type/entry" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
