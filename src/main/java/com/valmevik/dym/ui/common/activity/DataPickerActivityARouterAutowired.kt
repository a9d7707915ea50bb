/*
 * Copies DataPickerActivity's intent extras into its fields, keyed by the same strings as its
 * KEY_ARG_ constants. The string fields are read from the extras Bundle, the list through
 * getSerializableExtra and the number and flag through typed getters. Where a getter takes a
 * default, the field's current value is used. A missing title or data source is only logged.
 */
package com.valmevik.dym.ui.common.activity

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `DataPickerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as DataPickerActivity

    // Bundle's field
    val bundle = substitute.intent.extras
    // A null Bundle keeps the current value, and getString falls back to it when the key is absent
    // or maps to null.
    substitute.mChoiceTitle = if (bundle == null) substitute.mChoiceTitle else bundle.getString("title", substitute.mChoiceTitle)
    if (null == substitute.mChoiceTitle) {
      Log.e("ARouter::", "The field 'mChoiceTitle' is null, in class '" + DataPickerActivity::class.java.name + "!")
    }

    // This read takes no default, so a missing extra sets the field to null.
    substitute.mDataSource = substitute.intent.getSerializableExtra("data_source") as ArrayList<kotlin.String>?
    if (null == substitute.mDataSource) {
      Log.e("ARouter::", "The field 'mDataSource' is null, in class '" + DataPickerActivity::class.java.name + "!")
    }

    // Missing keys keep the initial values, 0 and false.
    substitute.mInitSection = substitute.intent.getIntExtra("init_section", substitute.mInitSection)
    substitute.hasIgnore = substitute.intent.getBooleanExtra("has_ignore", substitute.hasIgnore)
    val bundle2 = substitute.intent.extras
    // Same rule as the title; an empty string from the caller is stored as is.
    substitute.ignoreText = if (bundle2 == null) substitute.ignoreText else bundle2.getString("ignore_text", substitute.ignoreText)

  }
}
