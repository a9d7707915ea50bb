/*
 * Login screen host: on creation it makes the status bar transparent with dark status bar icons,
 * then touches the view binding so the layout is inflated and set as content.
 */
package com.valmevik.dym.ui.logio

import android.content.Intent
import android.os.Bundle
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityLoginBinding
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

class LoginActivity : BaseActivity() {
    //region: Fields
    private val binding by ActivityViewBinding(ActivityLoginBinding::class.java, this)
    //endregion


    //region: Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            statusBarColor = android.R.color.transparent,
            isLightStatusBar = false
        )
        // Accessing the binding inflates the layout
        binding
    }

    /**
     * Only forwards to the base class; nothing in this activity inspects the request code, result
     * code or returned data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    //endregion
}
