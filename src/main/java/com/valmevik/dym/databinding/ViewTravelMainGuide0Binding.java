/*
 * Wraps the view_travel_main_guide_0 layout as a ViewBinding with ten public view fields: eight
 * children found by ID, guideContainer taken from the root itself, and a root ConstraintLayout.
 * inflate builds the tree without attaching, attaches it only on request, and passes it to bind.
 * bind walks the IDs in a fixed order, keeps the current one in id, and on the first failure
 * throws a NullPointerException naming it; otherwise it returns an instance whose fields are all
 * non-null and final. guideContainer and the private rootView end up as the same object.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ViewTravelMainGuide0Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clIntroduce;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ConstraintLayout guideContainer;

    @NonNull
    public final ImageView imgGuideAddStar;

    @NonNull
    public final ImageView imgGuideBigStar;

    @NonNull
    public final ImageView imgGuideMiddleStar1;

    @NonNull
    public final ImageView imgGuideMiddleStar2;

    @NonNull
    public final ImageView imgGuideMiniStar;

    @NonNull
    public final TextView tvGuideStarScore;

    @NonNull
    public final View vGuideAnchorStar;

    /**
     * Private and reached only through bind, which passes rootView both as rootView and as
     * guideContainer.
     */
    private ViewTravelMainGuide0Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clIntroduce, @NonNull FrameLayout flContainer,
            @NonNull ConstraintLayout guideContainer, @NonNull ImageView imgGuideAddStar,
            @NonNull ImageView imgGuideBigStar, @NonNull ImageView imgGuideMiddleStar1,
            @NonNull ImageView imgGuideMiddleStar2, @NonNull ImageView imgGuideMiniStar,
            @NonNull TextView tvGuideStarScore, @NonNull View vGuideAnchorStar) {
        this.rootView = rootView;
        this.clIntroduce = clIntroduce;
        this.flContainer = flContainer;
        this.guideContainer = guideContainer;
        this.imgGuideAddStar = imgGuideAddStar;
        this.imgGuideBigStar = imgGuideBigStar;
        this.imgGuideMiddleStar1 = imgGuideMiddleStar1;
        this.imgGuideMiddleStar2 = imgGuideMiddleStar2;
        this.imgGuideMiniStar = imgGuideMiniStar;
        this.tvGuideStarScore = tvGuideStarScore;
        this.vGuideAnchorStar = vGuideAnchorStar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTravelMainGuide0Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given parent-based LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTravelMainGuide0Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the method always returns the layout root; the addView below
        // performs any requested attachment and requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_travel_main_guide_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTravelMainGuide0Binding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a failed lookup can name the missing view.
        int id;
        missingId: {
            // Before every lookup id is set to the ID being searched, so a break leaves the
            // failing ID behind; if cl_introduce is absent, that is R.id.cl_introduce.
            id = R.id.cl_introduce;
            ConstraintLayout clIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (clIntroduce == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The root cannot be found by findChildViewById, which searches only descendants, so
            // guideContainer is the root cast directly; id is not changed, leaving the next lookup
            // to set it.
            ConstraintLayout guideContainer = (ConstraintLayout) rootView;

            id = R.id.img_guide_add_star;
            ImageView imgGuideAddStar = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideAddStar == null) {
                break missingId;
            }

            id = R.id.img_guide_big_star;
            ImageView imgGuideBigStar = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideBigStar == null) {
                break missingId;
            }

            id = R.id.img_guide_middle_star1;
            ImageView imgGuideMiddleStar1 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideMiddleStar1 == null) {
                break missingId;
            }

            id = R.id.img_guide_middle_star2;
            ImageView imgGuideMiddleStar2 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideMiddleStar2 == null) {
                break missingId;
            }

            id = R.id.img_guide_mini_star;
            ImageView imgGuideMiniStar = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideMiniStar == null) {
                break missingId;
            }

            id = R.id.tv_guide_star_score;
            TextView tvGuideStarScore = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideStarScore == null) {
                break missingId;
            }

            id = R.id.v_guide_anchor_star;
            // Typed as plain View, so any widget with this ID satisfies the lookup; only its
            // absence fails.
            View vGuideAnchorStar = ViewBindings.findChildViewById(rootView, id);
            if (vGuideAnchorStar == null) {
                break missingId;
            }

            // The cast requires bind to receive this layout's ConstraintLayout root; the same
            // assumption already produced guideContainer, so a different root type throws
            // ClassCastException at that earlier cast.
            return new ViewTravelMainGuide0Binding((ConstraintLayout) rootView, clIntroduce,
                    flContainer, guideContainer, imgGuideAddStar, imgGuideBigStar,
                    imgGuideMiddleStar1, imgGuideMiddleStar2, imgGuideMiniStar, tvGuideStarScore,
                    vGuideAnchorStar);
        }
        // Only the first absent view in lookup order is named: with both img_guide_mini_star and
        // v_guide_anchor_star missing, the message ends in id/img_guide_mini_star.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
