/*
 * Extensions that render numbers or plain decimal text as fixed-scale strings: string input is
 * validated, the value becomes a BigDecimal, setScale applies the rounding mode, and plain
 * notation is printed.
 */
package com.telvilia.framework.utils.number

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 生成为保留小数位数地字符串。
 *
 * @param count 小数位数位数
 * @return 返回保证小数位数位后的数值。
 */
@JvmOverloads
fun Any.toReservedDecimal(
    count: Int = 2,
    roundingMode: RoundingMode = RoundingMode.UP
): String {
    if (this is String) {
        // Text that is not a plain decimal, such as "1e5" or ".5", is returned unchanged.
        if (!Regex("^-?([1-9]\\d*|0)(\\.\\d+)?$").matches(this)) return this
    }
    val decimal = when {
        this is String -> BigDecimal(this)
        this is BigDecimal -> this
        // Going through the string form keeps 0.1 as 0.1, not its binary expansion.
        this is Double -> BigDecimal("$this")
        this is Float -> BigDecimal("$this")
        this is Int -> BigDecimal(this)
        this is Long -> BigDecimal(this)
        this is Short -> BigDecimal(this.toInt())
        else -> return "$this"
    }
    // UP rounds away from zero, so with count 2, 1.231 gives "1.24" and -1.231 gives "-1.24".
    return decimal?.setScale(count, roundingMode)?.toPlainString() ?: "$this"
}

/**
 * 取出尾部无用的0。
 * @return 返回去除尾部无用0的字符串。
 */
@JvmOverloads
fun Any.stripTrailingZeros(
    count: Int = 2,
    roundingMode: RoundingMode = RoundingMode.UP
): String {
    if (this is String) {
        if (!Regex("^-?([1-9]\\d*|0)(\\.\\d+)?$").matches(this)) return this
    }
    val decimal = when {
        this is String -> BigDecimal(this)
        this is BigDecimal -> this
        this is Double -> BigDecimal("$this")
        this is Float -> BigDecimal("$this")
        this is Int -> BigDecimal(this)
        this is Long -> BigDecimal(this)
        this is Short -> BigDecimal(this.toInt())
        else -> return "$this"
    }
    // 100 becomes 100.00, strips to 1E+2, and toPlainString prints "100".
    return decimal?.setScale(count, roundingMode)?.stripTrailingZeros()?.toPlainString()
        ?: "$this"
}

/**
 * 转除尾部无用的0。
 * @see stripTrailingZeros
 * @return 返回去除尾部无用0的字符串。
 */
fun BigDecimal.toStripTrailingZeros(
    count: Int = 2,
    roundingMode: RoundingMode = RoundingMode.UP
): String {
    // This resolves to the Any extension above, since the member stripTrailingZeros takes no
    // arguments.
    return this.stripTrailingZeros(count, roundingMode)
}

/**
 * 将数字文本转型为[BigDecimal]
 */
fun String.toBigDecimal(): BigDecimal {
    // Unlike the extensions above, invalid text throws NumberFormatException here.
    return BigDecimal(this)
}
