/*
 * Pay channels with integer codes; toOnePayChannel maps a code back to its channel and gives None
 * for any unknown code, such as 5.
 */
package com.zenvotec.onepay.enums

enum class OnePayChannel(val value: Int) {
    None(0),
    AliPay(1),
    WechatPay(2);

    companion object {
        val allPayChannels = arrayOf(AliPay, WechatPay)
        fun Int.toOnePayChannel(): OnePayChannel {
            values().forEach {
                if (it.value == this) return it
            }
            return None
        }
    }
}
