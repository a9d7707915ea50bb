/*
 * Pay outcomes with integer codes; toOnePayResult returns the matching result and falls back to
 * Canceled for unknown codes.
 */
package com.zenvotec.onepay.enums

enum class OnePayResult(val value: Int) {
    Canceled(0),
    Success(1),
    Failed(2);

    companion object {
        fun Int.toOnePayResult(): OnePayResult {
            values().forEach {
                if (it.value == this) return it
            }
            return Canceled
        }
    }
}
