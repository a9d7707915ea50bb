/*
 * Copies WebPageActivity's launch extras into its public fields, keeping each field's current
 * value when an extra is absent. WebPageActivity triggers this through ARouter's inject at the
 * start of its onCreate, before it reads those fields.
 */
package com.valmevik.dym.ui.common

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.ui.common.WebPageActivity.Companion.ARG_KEY_CONTENT
import com.valmevik.dym.ui.common.WebPageActivity.Companion.ARG_KEY_CONTENT_TYPE
import com.valmevik.dym.ui.common.WebPageActivity.Companion.ARG_KEY_TITLE

class `WebPageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a WebPageActivity, null included, makes this cast throw.
        val
                substitute = target as WebPageActivity
        // Null extras or a missing or null string leave the field's prior value in place.
        substitute.webTitle =
            substitute.intent.extras?.getString(ARG_KEY_TITLE, substitute.webTitle)
                ?: substitute.webTitle
        substitute.contentType =
            substitute.intent.getIntExtra(ARG_KEY_CONTENT_TYPE, substitute.contentType)
        substitute.urlContent =
            substitute.intent.extras?.getString(ARG_KEY_CONTENT, substitute.urlContent)
                ?: substitute.urlContent
        // The missing content is only logged; the activity still goes on to load.
        if (substitute.urlContent == null) {
            Log.e(
                "ARouter::",
                "The field \'urlContent\' is null, in class \'" + WebPageActivity::class.java.name + "!"
            )
        }
    }
}
