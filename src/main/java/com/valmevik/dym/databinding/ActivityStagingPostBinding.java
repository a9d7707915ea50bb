/*
 * Gives typed access to ten views of one layout under a ConstraintLayout root: five images, four
 * text views and a ViewPager. The static inflate methods create the view tree and hand its root to
 * bind. bind resolves each child by id in a fixed order and builds the holder only when all ten
 * are present. If any is missing, it throws naming the first absent id. Instances are immutable
 * view handles tied to one inflated tree, and getRoot returns that tree's root.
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
import androidx.viewpager.widget.ViewPager;

import com.valmevik.dym.R;

public final class ActivityStagingPostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgAddStar;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgBgHeader;

    @NonNull
    public final ImageView imgBottomAlpha;

    @NonNull
    public final ImageView imgBottomCover;

    @NonNull
    public final TextView tabBento;

    @NonNull
    public final TextView tabFuel;

    @NonNull
    public final TextView tabLuckThing;

    @NonNull
    public final TextView tvStarScore;

    @NonNull
    public final ViewPager vpContainer;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityStagingPostBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAddStar,
                                       @NonNull ImageView imgBg, @NonNull ImageView imgBgHeader,
                                       @NonNull ImageView imgBottomAlpha, @NonNull ImageView imgBottomCover,
                                       @NonNull TextView tabBento, @NonNull TextView tabFuel,
                                       @NonNull TextView tabLuckThing, @NonNull TextView tvStarScore,
                                       @NonNull ViewPager vpContainer) {
        this.rootView = rootView;
        this.imgAddStar = imgAddStar;
        this.imgBg = imgBg;
        this.imgBgHeader = imgBgHeader;
        this.imgBottomAlpha = imgBottomAlpha;
        this.imgBottomCover = imgBottomCover;
        this.tabBento = tabBento;
        this.tabFuel = tabFuel;
        this.tabLuckThing = tabLuckThing;
        this.tvStarScore = tvStarScore;
        this.vpContainer = vpContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStagingPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStagingPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_staging_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStagingPostBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one ends the block and is reported.
        int id;
        missingId: {
            id = R.id.img_add_star;
            ImageView imgAddStar = ViewBindings.findChildViewById(rootView, id);
            if (imgAddStar == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_bg_header;
            ImageView imgBgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgBgHeader == null) {
                break missingId;
            }

            id = R.id.img_bottom_alpha;
            ImageView imgBottomAlpha = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomAlpha == null) {
                break missingId;
            }

            id = R.id.img_bottom_cover;
            ImageView imgBottomCover = ViewBindings.findChildViewById(rootView, id);
            if (imgBottomCover == null) {
                break missingId;
            }

            id = R.id.tab_bento;
            TextView tabBento = ViewBindings.findChildViewById(rootView, id);
            if (tabBento == null) {
                break missingId;
            }

            id = R.id.tab_fuel;
            TextView tabFuel = ViewBindings.findChildViewById(rootView, id);
            if (tabFuel == null) {
                break missingId;
            }

            id = R.id.tab_luck_thing;
            TextView tabLuckThing = ViewBindings.findChildViewById(rootView, id);
            if (tabLuckThing == null) {
                break missingId;
            }

            id = R.id.tv_star_score;
            TextView tvStarScore = ViewBindings.findChildViewById(rootView, id);
            if (tvStarScore == null) {
                break missingId;
            }

            id = R.id.vp_container;
            // The pager is looked up by id like the simpler views; it must be a ViewPager for the
            // assignment to succeed.
            ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            // Only reached when all ten lookups returned a view, so the holder never carries a
            // null field.
            return new ActivityStagingPostBinding((ConstraintLayout) rootView, imgAddStar, imgBg, imgBgHeader,
                    imgBottomAlpha, imgBottomCover, tabBento, tabFuel, tabLuckThing, tvStarScore, vpContainer);
        }
        // Reports the id left from the last assignment, which is the first one that failed. For
        // example, a tree lacking tab_fuel but holding the earlier views reports a name ending in
        // id/tab_fuel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
