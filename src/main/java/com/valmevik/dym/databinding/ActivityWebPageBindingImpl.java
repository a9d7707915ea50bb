/*
 * Resolves the web page layout's views and nothing more. With no variables and no observed fields,
 * a rebind only clears the dirty flags.
 */
package com.valmevik.dym.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmevik.dym.R;
import com.telvilia.framework.ui.widget.container.LoaderContainerView;
import com.telvilia.framework.ui.widget.textview.MarqueeTextView;

public class ActivityWebPageBindingImpl extends ActivityWebPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 2 to 7 of the eight-slot bindings array; slots 0 and 1 are
        // located by their layout tags instead.
        sViewsWithIds.put(R.id.lc_failed, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.browser, 6);
        sViewsWithIds.put(R.id.pb_loading, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts fully set and is narrowed to 0x1 by invalidateAll. Either way, hasPendingBindings
     * reports true until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable slots because nothing is observed. The included failure layout gets
        // its own binding through bind on its root view, and is null when mapBindings found no
        // view in slot 2.
        super(bindingComponent, root, 0
            , (WebView) bindings[6]
            , (ImageView) bindings[4]
            , (bindings[2] != null) ? IncForDefaultDataLoadFailedWithButtonBinding.bind((View) bindings[2]) : null
            , (LoaderContainerView) bindings[1]
            , (ContentLoadingProgressBar) bindings[7]
            , (FrameLayout) bindings[3]
            , (MarqueeTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the two tag-located views, the loader
        // container and the root layout.
        this.loaderContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Writes nothing to the views; clearing the flags is the whole effect of a rebind and ends
        // the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
