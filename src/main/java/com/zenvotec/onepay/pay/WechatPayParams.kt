/*
 * Carries the fields of a WeChat Pay request as nullable Java fields. fromMap fills them from a
 * map with lowercase keys.
 */
package com.zenvotec.onepay.pay

/**
 * The "Sign=WXPay" default applies only when the constructor argument is omitted. fromMap always
 * passes arg["package"], so a missing key leaves packageValue null.
 */
data class WechatPayParams(@JvmField var appId: String?,
                           @JvmField var partnerId: String?,
                           @JvmField var prepayId: String?,
                           @JvmField var packageValue: String? = "Sign=WXPay",
                           @JvmField var nonceStr: String? = null,
                           @JvmField var timeStamp: String? = null,
                           @JvmField var sign: String? = null) {
    companion object {
        /**
         * Converts any value with toString, so a numeric timestamp of 42 becomes "42".
         */
        @JvmStatic
        fun fromMap(arg: Map<String, Any?>): WechatPayParams =
                WechatPayParams(arg["appid"]?.toString(),
                        arg["partnerid"]?.toString(),
                        arg["prepayid"]?.toString(),
                        arg["package"]?.toString(),
                        arg["noncestr"]?.toString(),
                        arg["timestamp"]?.toString(),
                        arg["sign"]?.toString())
    }
}
