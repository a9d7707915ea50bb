/*
 * Converts an integer date-type code to ExpectDateType by exact match on value. The codes are not
 * contiguous: any other code, such as 1, 2 or 6, falls back to None.
 */
package com.valmevik.dym.data.enums

/**
 * 预产期 跟随选择的目标变化
 */
enum class ExpectDateType(val value: Int) {
    None(0),
    EasyPregnancy(3), //易孕期 近端窗口预测日
    Ovulatory(4), //排卵日 用来高亮排卵日
    ExpectMenses(5); //预计月经 用来高亮预计月经、预计月经开始、预计月经结束

    companion object {
        fun Int.toExpectDateType(): ExpectDateType {
            ExpectDateType.values().forEach {
                if (it.value == this) {
                    return it
                }
            }
            return ExpectDateType.None
        }
    }
}
