/*
 * Reads the visibility of the spaceship image from the activity binding: if it is visible,
 * showGuide1View runs now; if it is invisible or gone, AppGlobalConfig.isShowSpaceShipIndexGuide
 * is set so the guide is shown after entry.
 */
package com.valmevik.dym.ui.travel

import android.view.View
import com.valmevik.dym.data.config.AppGlobalConfig

/**
 * 判断宇宙飞船是否已经开始飞行，如果已经开始了那么直接显示引导
 */
class SpaceShipGuideCheck(private val activity: TravelMainActivity) : () -> Unit {
    override fun invoke() {
        //开始判断是否显示引导
        val imgSpaceShip = activity.binding.imgSpaceShip
        if (imgSpaceShip.visibility == View.VISIBLE) {
            //说明已经开始进入飞行过程 显示遮盖
            activity.showGuide1View()
        } else {
            //准备进入的步骤，这里确定进入后显示
            AppGlobalConfig.isShowSpaceShipIndexGuide = true
        }
    }
}
