/*
 * Copies three intent extras into ImagePreviewActivity's public fields through ARouter's ISyringe
 * hook, and fetches a SerializationService on each inject.
 */
package com.valmevik.dym.ui.common

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills ImagePreviewActivity's fields from its intent extras; ARouter finds this class by name.
class `ImagePreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        with((target as ImagePreviewActivity)) {
            with(intent) {
                // Each current field value serves as the default when its extra is absent.
                hideTitle = getBooleanExtra(ImagePreviewActivity.ARG_KEY_HIDE_TITLE, hideTitle!!)
                previewIndex = getIntExtra(ImagePreviewActivity.ARG_KEY_PREVIEW_INDEX, previewIndex)
                // Null when the extra is missing.
                imageUrls = getSerializableExtra(ImagePreviewActivity.ARG_KEY_IMAGE_URLS) as java.util.ArrayList<String>?
            }
        }
    }
}
