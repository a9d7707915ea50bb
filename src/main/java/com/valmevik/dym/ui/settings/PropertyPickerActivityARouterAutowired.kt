/*
 * Fills the title, list and initial index of PropertyPickerActivity from the intent extras
 * "title", "dataSource" and "initSection". It logs an error when the title or the list ends up
 * null.
 */
package com.valmevik.dym.ui.settings

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList

/** Fills the route extras of [PropertyPickerActivity]. */
class `PropertyPickerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: com.alibaba.android.arouter.facade.service.SerializationService? = null

  override fun inject(target: Any?) {
    serializationService =
        ARouter.getInstance().navigation(com.alibaba.android.arouter.facade.service.SerializationService::class.java)
    // A missing title keeps the field's current value, whether the extras bundle is absent or only
    // lacks the key.
    val substitute = target as com.valmevik.dym.ui.settings.PropertyPickerActivity?
    substitute!!.mChoiceTitle = substitute.intent.extras?.getString("title", substitute.mChoiceTitle)
            ?: substitute.mChoiceTitle
    if (null == substitute.mChoiceTitle) {
      Log.e("ARouter::", "The field 'mChoiceTitle' is null, in class '" + PropertyPickerActivity::class.java.name + "!")
    }
    // The list is read as a Serializable and cast unchecked to ArrayList<String>; a missing extra
    // gives null.
    substitute.mDataSource = substitute.intent.getSerializableExtra("dataSource") as java.util.ArrayList<kotlin.String>?
    if (null == substitute.mDataSource) {
      Log.e("ARouter::", "The field 'mDataSource' is null, in class '" + PropertyPickerActivity::class.java.name + "!")
    }
    // Without the extra the current value stays, which is 0 for a fresh activity.
    substitute.mInitSection = substitute.intent.getIntExtra("initSection", substitute.mInitSection)
  }
}
