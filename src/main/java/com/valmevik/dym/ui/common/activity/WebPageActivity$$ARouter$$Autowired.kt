/*
 * Copies the launching intent's extras onto a WebPageActivity's public fields. Each field's
 * current value is the fallback, so an absent key leaves the activity's initializer in place.
 * WebPageActivity.onCreate calls Router.inject before initActivityView reads these fields.
 */
package com.valmevik.dym.ui.common.activity

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebPageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebPageActivity
        // getString with a default can still give null when the extras bundle itself is missing,
        // so the elvis falls back to the field again.
        substitute.webTitle = substitute.intent.extras?.getString(WebPageActivity.ARG_KEY_TITLE,
                substitute.webTitle) ?: substitute.webTitle

        // Missing keys keep contentType at CONTENT_TYPE_URI (1).
        substitute.contentType = substitute.intent.getIntExtra(WebPageActivity.ARG_KEY_CONTENT_TYPE,
                substitute.contentType)

        substitute.urlContent = substitute.intent.extras?.getString(WebPageActivity.ARG_KEY_CONTENT,
                substitute.urlContent) ?: substitute.urlContent
        if (substitute.urlContent == null) {
            Log.e("ARouter::", "The field 'urlContent' is null, in class '" + WebPageActivity::class.java.name + "!")
        }
        substitute.baseUrl = substitute.intent.extras?.getString(WebPageActivity.ARG_KEY_BASE_URL,
                substitute.baseUrl) ?: substitute.baseUrl

        substitute.extraData = substitute.intent.extras?.getString(WebPageActivity.ARG_KEY_EXTRA_DATA,
                substitute.extraData) ?: substitute.extraData

        substitute.directBack = substitute.intent.getBooleanExtra(WebPageActivity.ARG_KEY_DIRECT_BACK,
                substitute.directBack!!)
    }
}
