/*
 * Holds typed references to the views of the activity_partner_interact layout, so callers can skip
 * repeated lookups by id. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each required child in a fixed order, stops at the first one that is absent, and throws
 * with that view's resource name. When every lookup succeeds, bind passes the views to the private
 * constructor. The root view is stored twice, as the value getRoot returns and as the public
 * rootContainer field, so the layout's root must be a LinearLayoutCompat.
 */
package com.valmevik.dym.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevik.dym.R;
import com.valmevik.dym.core.widget.RoundBorderMaterialButton;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are created only through bind, which checks every looked-up child for null first, so
 * each view field of an existing binding is non-null.
 */
public final class ActivityPartnerInteractBinding implements ViewBinding {
    public final RoundBorderMaterialButton btnSend;

    public final EditText etContent;

    public final FrameLayout flBottomBoard;

    public final ImageView imgEditorBackward;

    public final ImageView imgHeader;

    public final FrameLayout lcEmpty;

    public final FrameLayout lcFailed;

    public final TextView lcLoading;

    public final LinearLayoutCompat llBottomBoard;

    public final LinearLayoutCompat llContentEditor;

    public final LoaderContainerView loaderContainer;

    public final SmartRefreshLayout refresher;

    /**
     * Backs getRoot and is the same object as rootContainer, because bind passes the cast root
     * view for both parameters.
     */
    private final LinearLayoutCompat rootView;

    public final LinearLayoutCompat rootContainer;

    public final RecyclerView rvChat;

    public final Toolbar toolbar;

    public final TextView tvCurrentTime;

    public final TextView tvSearchQuestion;

    public final TextView tvSendHeart;

    public final TextView tvTouchMm;

    /**
     * Only bind calls this. The argument order must match the call in bind: many parameters share
     * a type, so swapping two would still compile but wire the wrong views.
     */
    private ActivityPartnerInteractBinding(LinearLayoutCompat rootView, RoundBorderMaterialButton btnSend, EditText etContent, FrameLayout flBottomBoard, ImageView imgEditorBackward, ImageView imgHeader, FrameLayout lcEmpty, FrameLayout lcFailed, TextView lcLoading, LinearLayoutCompat llBottomBoard, LinearLayoutCompat llContentEditor, LoaderContainerView loaderContainer, SmartRefreshLayout refresher, LinearLayoutCompat rootContainer, RecyclerView rvChat, Toolbar toolbar, TextView tvCurrentTime, TextView tvSearchQuestion, TextView tvSendHeart, TextView tvTouchMm) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etContent = etContent;
        this.flBottomBoard = flBottomBoard;
        this.imgEditorBackward = imgEditorBackward;
        this.imgHeader = imgHeader;
        this.lcEmpty = lcEmpty;
        this.lcFailed = lcFailed;
        this.lcLoading = lcLoading;
        this.llBottomBoard = llBottomBoard;
        this.llContentEditor = llContentEditor;
        this.loaderContainer = loaderContainer;
        this.refresher = refresher;
        this.rootContainer = rootContainer;
        this.rvChat = rvChat;
        this.toolbar = toolbar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvSearchQuestion = tvSearchQuestion;
        this.tvSendHeart = tvSendHeart;
        this.tvTouchMm = tvTouchMm;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    
    /**
     * Inflates with no parent and no attachment, so the root's layout parameters are not derived
     * from any container.
     */
    public static ActivityPartnerInteractBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    
    /**
     * viewGroup is passed to LayoutInflater only so the root gets layout parameters that fit it.
     * When z is true, attaching is done by hand with addView, so viewGroup must then be non-null
     * or addView throws.
     */
    public static ActivityPartnerInteractBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_partner_interact, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    
    /**
     * view must be the inflated root of this layout: children are searched below it, and it is
     * itself cast to LinearLayoutCompat further down. Lookups run in declaration order, so with
     * several views missing the message names the first in that order; for example, if both
     * et_content and rv_chat are absent, et_content is reported.
     */
    public static ActivityPartnerInteractBinding bind(View view) {
        // Tracks the id currently being looked up so a missing view can be reported by name.
        int i = R.id.btn_send;
        RoundBorderMaterialButton roundBorderMaterialButton = (RoundBorderMaterialButton) ViewBindings.findChildViewById(view, R.id.btn_send);
        if (roundBorderMaterialButton != null) {
            i = R.id.et_content;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.et_content);
            if (editText != null) {
                i = R.id.fl_bottom_board;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_bottom_board);
                if (frameLayout != null) {
                    i = R.id.img_editor_backward;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_editor_backward);
                    if (imageView != null) {
                        i = R.id.img_header;
                        ImageView headerView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_header);
                        if (headerView != null) {
                            i = R.id.lc_empty;
                            FrameLayout emptyLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lc_empty);
                            if (emptyLayout != null) {
                                i = R.id.lc_failed;
                                FrameLayout failedLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lc_failed);
                                if (failedLayout != null) {
                                    i = R.id.lc_loading;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lc_loading);
                                    if (textView != null) {
                                        i = R.id.ll_bottom_board;
                                        LinearLayoutCompat bottomBoard = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_bottom_board);
                                        if (bottomBoard != null) {
                                            i = R.id.ll_content_editor;
                                            LinearLayoutCompat contentEditor = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_content_editor);
                                            if (contentEditor != null) {
                                                i = R.id.loader_container;
                                                LoaderContainerView loaderContainerView = (LoaderContainerView) ViewBindings.findChildViewById(view, R.id.loader_container);
                                                if (loaderContainerView != null) {
                                                    i = R.id.refresher;
                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresher);
                                                    if (smartRefreshLayout != null) {
                                                        // The cast runs only after the lookups above it have
                                                        // all succeeded, and this one reference becomes both
                                                        // rootView and rootContainer.
                                                        LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                        i = R.id.rv_chat;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_chat);
                                                        if (recyclerView != null) {
                                                            i = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                i = R.id.tv_current_time;
                                                                TextView currentTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_current_time);
                                                                if (currentTime != null) {
                                                                    i = R.id.tv_search_question;
                                                                    TextView searchQuestion = (TextView) ViewBindings.findChildViewById(view, R.id.tv_search_question);
                                                                    if (searchQuestion != null) {
                                                                        i = R.id.tv_send_heart;
                                                                        TextView sendHeart = (TextView) ViewBindings.findChildViewById(view, R.id.tv_send_heart);
                                                                        if (sendHeart != null) {
                                                                            i = R.id.tv_touch_mm;
                                                                            TextView touchMm = (TextView) ViewBindings.findChildViewById(view, R.id.tv_touch_mm);
                                                                            if (touchMm != null) {
                                                                                // Arguments follow the constructor's parameter
                                                                                // order, with root passed first and again in
                                                                                // fourteenth place.
                                                                                return new ActivityPartnerInteractBinding(root, roundBorderMaterialButton, editText, frameLayout, imageView, headerView, emptyLayout, failedLayout, textView, bottomBoard, contentEditor, loaderContainerView, smartRefreshLayout, root, recyclerView, toolbar, currentTime, searchQuestion, sendHeart, touchMm);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. i still holds that view's id, and
        // getResourceName turns it into the package:type/name form used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
