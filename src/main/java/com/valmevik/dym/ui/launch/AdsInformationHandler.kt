/*
 * Chooses, from the splash advert config, between loading an advert and jumping straight on.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.advert.SplashAdvertConfigInfo

internal class AdsInformationHandler(
    private val activity: LaunchActivity,
    private val directJump: (Long) -> Unit,
    private val delayedTime: Long,
) : (SplashAdvertConfigInfo?) -> Unit {
    override fun invoke(info: SplashAdvertConfigInfo?) {
        // An advert needs config present, isShow 1 and appLaunchTimes above noneAdvertNums, with
        // null counting as 0; noneAdvertNums 3 needs appLaunchTimes 4.
        if (info != null && info.isShow == 1 &&
            (AppGlobalConfig.appLaunchTimes > (info.noneAdvertNums ?: 0))
        ) {
            activity.getAdsInformation()
        } else {
            // A zero or negative delay becomes 2000.
            directJump(if (delayedTime <= 0L) 2000L else delayedTime)
        }
    }
}
