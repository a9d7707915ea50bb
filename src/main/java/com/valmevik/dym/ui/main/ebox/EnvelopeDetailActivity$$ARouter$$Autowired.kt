/*
 * Sets the target EnvelopeDetailActivity's contentInfo from the Parcelable intent extra named
 * "content_info" whenever inject is called.
 */
package com.valmevik.dym.ui.main.ebox

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.ebox.EnvelopeListInfo

// Looked up by ARouter by name to inject the intent extras into EnvelopeDetailActivity
class `EnvelopeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails if target is null or of any other type.
        val substitute = target as EnvelopeDetailActivity

        // If the extra is missing, contentInfo stays null.
        substitute.contentInfo = substitute.intent.getParcelableExtra<EnvelopeListInfo>("content_info")
    }
}
