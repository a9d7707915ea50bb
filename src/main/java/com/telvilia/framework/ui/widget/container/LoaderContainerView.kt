/*
 * A frame layout that shows at most one of its children at a time: a loading, empty or error view
 * found by fixed ids, or its last child as content. The starting state comes from the
 * initLoaderState attribute. It defaults to Loading, or to Succeed in the layout editor. That
 * state is applied on the first layout pass, when the children can be found, and later
 * setLoaderState calls switch visibility directly.
 */
package com.telvilia.framework.ui.widget.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.telvilia.framework.R
import com.telvilia.framework.utils.app.HiLogger

import java.util.concurrent.atomic.AtomicBoolean

class LoaderContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Set once the first layout has applied the stored state. Until then, setLoaderState never
     * skips a call because the state is unchanged.
     */
    private val isLayoutTag = AtomicBoolean(false)

    var emptyView: View? = null
        private set

    var errorView: View? = null
        private set

    var loadingView: View? = null
        private set

    var contentView: View? = null
        private set

    private var loadState: LoaderState = LoaderState.Succeed

    val loaderState: LoaderState
        get() = loadState

    init {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?){

        loadState = if(isInEditMode) LoaderState.Succeed else LoaderState.Loading
        if(context != null) {
            val ary = context.obtainStyledAttributes(attrs, R.styleable.LoaderContainerView)
            ary?.let {
                // An attribute value that matches no state parses to None, which hides every
                // child.
                loadState = LoaderState.parse(it.getInt(R.styleable.LoaderContainerView_initLoaderState, loadState.value))
                it.recycle()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        try {
            errorView = findViewById(R.id.lc_failed)
            loadingView = findViewById(R.id.lc_loading)
            emptyView = findViewById(R.id.lc_empty)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            // The last child is treated as content. With no children, getChildAt(-1) returns null,
            // so contentView stays null and its visibility changes do nothing.
            contentView = getChildAt(childCount - 1)

            if (isInEditMode){
                loadingView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                contentView?.visibility = View.VISIBLE
            }

            // The view lookups repeat on every layout, but the stored state is pushed to the views
            // only on the first pass.
            if (!isLayoutTag.get()){
                setLoaderState(loadState)
                isLayoutTag.set(true)
            }
        }
    }

    fun setLoaderState(value: LoaderState) {
        // Before the first layout, the views are still null, so a call only records the state, and
        // onLayout applies it later. After that, a repeated state is skipped.
        if(isLayoutTag.get() && value == loadState)
            return
        when (value) {
            LoaderState.Empty -> {
                emptyView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                contentView?.visibility = View.GONE
            }
            LoaderState.Failed -> {
                errorView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                contentView?.visibility = View.GONE
            }
            LoaderState.Loading ->{
                loadingView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                contentView?.visibility = View.GONE
            }
            LoaderState.Succeed ->{
                contentView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
            }
            // None hides every child, the content included.
            LoaderState.None -> {
                contentView?.visibility = View.GONE
                errorView?.visibility = View.GONE
                emptyView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
            }

        }

        loadState = value
    }
}
