package com.valmevik.dym.core.route

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.valmevik.dym.R

/**
 * 路由参数扩展信息
 */
data class RouterParameterInfo(
    /**
     * 入场动画资源ID
     */
    var enterAnimationId: Int = R.anim.slide_in_right,
    /**
     * 出场动画资源ID
     */
    var exitAnimationId: Int = R.anim.slide_out_right,
    /**
     * Activity选项
     */
    var activityOptions: ActivityOptionsCompat? = null,
    /**
     * 目标Activity启动后，是否关闭当前Activity
     */
    var finishCurrentActivity: Boolean = false,
    /**
     * Activity 结果码
     */
    var resultCode: Int? = null,
    /**
     * 返回路由目标的参数
     */
    var resultData: Intent? = null
)
