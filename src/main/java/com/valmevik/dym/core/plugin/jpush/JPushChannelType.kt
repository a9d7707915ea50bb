/*
 * Reports which push channel the device uses and that channel's registration ID.
 * getCurrentPushInfo checks the ROM against MIUI, OPPO, vivo and Flyme and asks the matching
 * vendor SDK for its ID. If no check matches, or the vendor ID is empty, it returns the JPush
 * registration ID paired with Default. value holds each channel's integer code.
 */
package com.valmevik.dym.core.plugin.jpush

import cn.jpush.android.api.JPushInterface
import com.heytap.msp.push.HeytapPushManager
import com.meizu.cloud.pushsdk.PushManager
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.utils.app.RomUtil
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * Huawei is declared, but getCurrentPushInfo has no branch that returns it, so a device that
 * matches none of the ROM checks reports Default.
 */
enum class JPushChannelType(val value: Int) {

    Default(0),     //极光推送通道
    Huawei(1),      //暂不支持
    XiaoMi(2),
    Oppo(3),
    ViVo(4),
    MeiZu(5);


    companion object {

        @JvmStatic
        fun getCurrentPushInfo(): Pair<JPushChannelType, String> {
            // The first matching check wins. For example, on Flyme the first three checks are
            // false and isFlyme() is true, so the result is MeiZu paired with
            // PushManager.getPushId.
            var pushInfo = when {
                RomUtil.isMiui() -> XiaoMi to MiPushClient.getRegId(
                    MApplication.instance
                )
                RomUtil.isOppo() -> Oppo to HeytapPushManager.getRegisterID()
                RomUtil.isVivo() -> ViVo to PushClient.getInstance(MApplication.instance)
                    .regId
                RomUtil.isFlyme() -> MeiZu to PushManager.getPushId(
                    MApplication.instance
                )
                else -> Default to JPushInterface.getRegistrationID(MApplication.instance)
            }
            // 厂商通道未取到注册 ID 时回退到极光通道
            if (pushInfo.first != Default && pushInfo.second.isEmpty()) {
                // For example, on MIUI with an empty MiPush ID the pair becomes Default with the
                // JPush ID, so callers must read first to know which SDK issued the ID.
                pushInfo =
                    Default to JPushInterface.getRegistrationID(MApplication.instance)
            }
            return pushInfo
        }
    }
}
