/*
 * Fills the detail activity's showDate, catTitle and dataSource from the launching intent, using
 * the activity's companion constants as keys. The two strings keep their current values when
 * extras are missing.
 */
package com.valmevik.dym.ui.main.report

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.valmevik.dym.data.http.report.MensesStatusReportInfo

/**
 * <p>
 *     该文件是自动生成，请勿修改内容
 * </p>
 *
 */
public class `StatusReportDetailInfoActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as StatusReportDetailInfoActivity
    // With no extras bundle, the field is reassigned its own value. With a bundle that lacks this
    // key, getString returns the passed default, which is also the current value.
    substitute.showDate = if (substitute.intent.extras == null) substitute.showDate else substitute.intent.extras!!.getString(StatusReportDetailInfoActivity.KEY_ARG_SHOW_DATE, substitute.showDate)
    substitute.catTitle = if (substitute.intent.extras == null) substitute.catTitle else substitute.intent.extras!!.getString(StatusReportDetailInfoActivity.KEY_ARG_CATEGORY_TITLE, substitute.catTitle)
    substitute.dataSource = substitute.intent.getSerializableExtra(StatusReportDetailInfoActivity.KEY_ARG_DATA_SOURCE) as ArrayList<MensesStatusReportInfo.MensesStatusDateDetailInfo>?
  }
}
