/*
 * Exposes the views of the view_prepare_space_ship_guide_4 layout through a ViewBinding: a root
 * ConstraintLayout, a LinearLayoutCompat, a layout used as a button, an image and two text views.
 * The inflate overloads build the tree and call bind, which resolves five children by ID and takes
 * the sixth, rootContainer, straight from the root. rootContainer and the private rootView
 * therefore refer to the same object, and every field is final and non-null once construction
 * succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;

public final class ViewPrepareSpaceShipGuide4Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnStartOff4;

    @NonNull
    public final ConstraintLayout clIntroduce4;

    @NonNull
    public final ImageView imgGuideHand4;

    @NonNull
    public final LinearLayoutCompat llGuideContent;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView tvJump4;

    /**
     * Private and called only by bind, which supplies rootView twice: once as rootView and once as
     * rootContainer.
     */
    private ViewPrepareSpaceShipGuide4Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnStartOff4, @NonNull ConstraintLayout clIntroduce4,
            @NonNull ImageView imgGuideHand4, @NonNull LinearLayoutCompat llGuideContent,
            @NonNull ConstraintLayout rootContainer, @NonNull TextView tvJump4) {
        this.rootView = rootView;
        this.btnStartOff4 = btnStartOff4;
        this.clIntroduce4 = clIntroduce4;
        this.imgGuideHand4 = imgGuideHand4;
        this.llGuideContent = llGuideContent;
        this.rootContainer = rootContainer;
        this.tvJump4 = tvJump4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide4Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and no parent-based LayoutParams are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout root as the return value;
        // attachToParent true relies on parent being non-null for the addView below.
        View root = inflater.inflate(R.layout.view_prepare_space_ship_guide_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPrepareSpaceShipGuide4Binding bind(@NonNull View rootView) {
        // Each lookup stores its ID first, so a failed lookup can name the missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup so a break leaves the ID of the view that was
            // not found; the first lookup failing leaves R.id.btn_start_off4.
            id = R.id.btn_start_off4;
            TextView btnStartOff4 = ViewBindings.findChildViewById(rootView, id);
            if (btnStartOff4 == null) {
                break missingId;
            }

            id = R.id.cl_introduce4;
            ConstraintLayout clIntroduce4 = ViewBindings.findChildViewById(rootView, id);
            if (clIntroduce4 == null) {
                break missingId;
            }

            id = R.id.img_guide_hand4;
            ImageView imgGuideHand4 = ViewBindings.findChildViewById(rootView, id);
            if (imgGuideHand4 == null) {
                break missingId;
            }

            id = R.id.ll_guide_content;
            LinearLayoutCompat llGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (llGuideContent == null) {
                break missingId;
            }

            // rootContainer comes from a cast and not a lookup, because findChildViewById searches
            // only descendants and the root's own ID would never match; id is left untouched here,
            // so the next failure can still only be tv_jump4.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.tv_jump4;
            TextView tvJump4 = ViewBindings.findChildViewById(rootView, id);
            if (tvJump4 == null) {
                break missingId;
            }

            // The cast requires rootView to be this layout's root ConstraintLayout; another type
            // throws ClassCastException, since the same cast also produced rootContainer above.
            return new ViewPrepareSpaceShipGuide4Binding((ConstraintLayout) rootView, btnStartOff4,
                    clIntroduce4, imgGuideHand4, llGuideContent, rootContainer, tvJump4);
        }
        // Names only the first absent view in lookup order; if ll_guide_content and tv_jump4 were
        // both missing, the message would end in id/ll_guide_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
