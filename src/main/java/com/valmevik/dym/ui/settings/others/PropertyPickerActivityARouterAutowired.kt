/*
 * Copies intent extras into PropertyPickerActivity's fields when Router.inject calls inject. If
 * there are no extras, the title keeps its current value. A missing title or data source only logs
 * an error and doesn't stop the screen.
 */
package com.valmevik.dym.ui.settings.others

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PropertyPickerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target isn't a PropertyPickerActivity.
        val substitute = target as PropertyPickerActivity
        substitute.mChoiceTitle =
            if (substitute.intent.extras == null) substitute.mChoiceTitle else substitute.intent.extras!!
                .getString("title", substitute.mChoiceTitle)
        if (null == substitute.mChoiceTitle) {
            Log.e(
                "ARouter::",
                "The field 'mChoiceTitle' is null, in class '" + PropertyPickerActivity::class.java.name + "!"
            )
        }
        // Unchecked cast. The field becomes null when the extra is absent.
        substitute.mDataSource =
            substitute.intent.getSerializableExtra("dataSource") as ArrayList<String>?
        if (null == substitute.mDataSource) {
            Log.e(
                "ARouter::",
                "The field 'mDataSource' is null, in class '" + PropertyPickerActivity::class.java.name + "!"
            )
        }
        // Keeps the current value, 0 by default, when the extra is missing.
        substitute.mInitSection = substitute.intent.getIntExtra("initSection", substitute.mInitSection)
    }
}
