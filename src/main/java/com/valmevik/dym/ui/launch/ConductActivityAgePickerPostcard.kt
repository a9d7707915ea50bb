/*
 * Fills an ARouter Postcard for the age picker: title, start index from the IntRef, an ignore
 * option, and one label per viewModel.ageRange.first value.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R
import kotlin.jvm.internal.Ref

/**
 * 选择年龄
 */
class ConductActivityAgePickerPostcard(
  private val selection: Ref.IntRef,
  private val conductActivity: ConductActivity,
) : (Postcard) -> Unit {
  override fun invoke(postcard: Postcard) {
    // selection.element is read when invoke runs, so any change to the Ref before navigation is
    // picked up.
    postcard.withString("title", "年龄").withInt("init_section", (selection.element)).withBoolean("has_ignore", true).withString("ignore_text",
        "保密").withStringArrayList("data_source", arrayListOf<String>().apply{
        conductActivity.viewModel.ageRange.first.forEach {
          add(it.toString() + "岁")
        }
      }).withTransition(R.anim.fade_in, 0)
  }

}
