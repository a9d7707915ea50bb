/*
 * Calls a one-time load hook on the fragment's first resume. Destroying the view rearms the hook,
 * so each new view triggers one more load.
 */
package com.telvilia.framework.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

abstract class BasicLazyFragment:Fragment() {
    protected var firstLoaded = false
    protected var isViewAttached = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewAttached = true

    }
    /**
     * Description : Lazy load initialization
     */
    protected open fun initLoad() {
    }

    override fun onResume() {
        super.onResume()
        if (!firstLoaded) {
            initLoad()
            firstLoaded = true
        }
    }


    override fun onDestroyView() {
        isViewAttached=false
        // Resetting here makes initLoad run again on the next resume after the view is recreated,
        // such as when the fragment returns from the back stack.
        firstLoaded = false
        super.onDestroyView()
    }

}
