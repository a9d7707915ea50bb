/*
 * Configures the Postcard for the menses-days picker: title, start index from the IntRef, an
 * ignore option with its own text, and a fade-in enter with no exit animation.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R
import kotlin.jvm.internal.Ref

/**
 * 选择经期天数
 */
class ConductActivityMensesDaysPostcard(
  private val selection: Ref.IntRef,
  private val conductActivity: ConductActivity,
) : (Postcard) -> Unit {
  override fun invoke(postcard: Postcard) {
    postcard.withString("title", "经期天数").withInt("init_section", (selection.element)).withBoolean("has_ignore", true).withString("ignore_text",
        "哎呀，忘记了").withStringArrayList("data_source", arrayListOf<String>().apply{
        // Each value of mensesContinueData.first becomes a label with a day suffix, so 5 gives
        // "5天", and list order fixes what each index means.
        conductActivity.viewModel.mensesContinueData.first.forEach {
          add(it.toString() + "天")
        }
      }).withTransition(R.anim.fade_in, 0)
  }

}
