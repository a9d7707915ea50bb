package com.valmevik.dym.utils.view

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valmevik.dym.ui.common.widget.refresher.JumpRabbitRefreshHeader

/**
 * 刷新控件的全局配置
 */
object RefreshLayoutUtils {

    /**
     * Every SmartRefreshLayout without its own header gets the app's jumping-rabbit header.
     */
    @JvmStatic
    fun initGlobalSettings() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> JumpRabbitRefreshHeader(context) }
    }
}
