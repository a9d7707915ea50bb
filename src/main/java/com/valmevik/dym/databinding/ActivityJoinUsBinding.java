/*
 * Holds direct references to the views of the join-us layout, built either by inflating that
 * layout or by binding an existing view tree. bind looks up each required view by ID in a fixed
 * order. At the first lookup that returns null, it throws with the resource name of that ID. Both
 * inflate overloads end in bind, so the same check applies to them.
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

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.valmevik.dym.ui.common.widget.UnderlineEffectTextView;

/**
 * A view binding class for the activity_join_us.xml, generated for use via the
 * ViewBinding.inflate method or the ViewBinding.bind method.
 */
public final class ActivityJoinUsBinding implements ViewBinding {
    @NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final RoundBorderMaterialButton btnAddQq;

    public final RoundBorderMaterialButton btnAddWechat;

    public final ConstraintLayout clContentContainer;

    public final ImageView imgClose;

    public final UnderlineEffectTextView lbQqGroup;

    public final UnderlineEffectTextView lbWechatGroup;

    public final TextView tvIntro;

    private ActivityJoinUsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            RoundBorderMaterialButton btnAddQq, RoundBorderMaterialButton btnAddWechat,
            ConstraintLayout clContentContainer, ImageView imgClose, UnderlineEffectTextView lbQqGroup,
            UnderlineEffectTextView lbWechatGroup, TextView tvIntro) {
        this.rootView = rootView;
        this.btnAddQq = btnAddQq;
        this.btnAddWechat = btnAddWechat;
        this.clContentContainer = clContentContainer;
        this.imgClose = imgClose;
        this.lbQqGroup = lbQqGroup;
        this.lbWechatGroup = lbWechatGroup;
        this.tvIntro = tvIntro;
    }

    @NonNull
    public static ActivityJoinUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new view is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJoinUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the root by hand. When attachToParent is
        // true the parent must be non-null, otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_join_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJoinUsBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after a break it names the view
        // that was missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. The block
        // returns only when all seven views are found.
        missingId: {
            id = R.id.btn_add_qq;
            RoundBorderMaterialButton btnAddQq = rootView.findViewById(id);
            if (btnAddQq == null) {
                break missingId;
            }
            id = R.id.btn_add_wechat;
            RoundBorderMaterialButton btnAddWechat = rootView.findViewById(id);
            if (btnAddWechat == null) {
                break missingId;
            }
            id = R.id.cl_content_container;
            ConstraintLayout clContentContainer = rootView.findViewById(id);
            if (clContentContainer == null) {
                break missingId;
            }
            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }
            id = R.id.lb_qq_group;
            UnderlineEffectTextView lbQqGroup = rootView.findViewById(id);
            if (lbQqGroup == null) {
                break missingId;
            }
            id = R.id.lb_wechat_group;
            UnderlineEffectTextView lbWechatGroup = rootView.findViewById(id);
            if (lbWechatGroup == null) {
                break missingId;
            }
            id = R.id.tv_intro;
            TextView tvIntro = rootView.findViewById(id);
            if (tvIntro == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout, otherwise this cast throws a
            // ClassCastException.
            return new ActivityJoinUsBinding((ConstraintLayout) rootView, btnAddQq, btnAddWechat, clContentContainer,
                    imgClose, lbQqGroup, lbWechatGroup, tvIntro);
        }
        // Example: if lb_qq_group is absent, the first four lookups succeed and id holds
        // R.id.lb_qq_group. The message then ends with the full resource name that getResourceName
        // returns for it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
