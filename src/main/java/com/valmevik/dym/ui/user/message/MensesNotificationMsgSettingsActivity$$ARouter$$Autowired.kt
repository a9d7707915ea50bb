/*
 * Copies the page-type argument from the launching intent into a
 * MensesNotificationMsgSettingsActivity, casting inject's target to that activity and overwriting
 * its pageType field.
 */
package com.valmevik.dym.ui.user.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject the activity's arguments
class `MensesNotificationMsgSettingsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MensesNotificationMsgSettingsActivity

        // The field's current value is the default, so an intent without this extra leaves
        // pageType at PAGE_TYPE_MENSES_START.
        substitute.pageType = substitute.intent.getIntExtra(
            MensesNotificationMsgSettingsActivity.KEY_ARG_PAGE_TYPE,
            substitute.pageType,
        )
    }
}
