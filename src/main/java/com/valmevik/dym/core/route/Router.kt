package com.valmevik.dym.core.route

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由
 *
 */
object Router {

    /**
     * 路由初始化
     *
     * @param application 应用对象
     * @param debugEnabled 是否调试
     */
    @JvmStatic
    fun init(application: Application, debugEnabled: Boolean = false) {
        // Logging and debug mode are switched on before init so they already apply during
        // initialisation.
        if (debugEnabled) {
            ARouter.openLog()
            ARouter.openDebug()
            ARouter.printStackTrace()
        }
        ARouter.init(application)
    }

    /**
     * 注入组件
     *
     * @param obj 需要注入的对象
     */
    @JvmStatic
    fun inject(obj: Any) {
        ARouter.getInstance().inject(obj)
    }
}
