@file:JvmName("IntExt")

package com.valmevik.dym.utils.base

/**
 * The replacement API of 'Int.toString().padStart(length, padChar)'
 *
 * @receiver Int
 * @param length Int the desired string length
 * @param padChar Char default '0'
 * @return String
 */
fun Int.padStart(length: Int, padChar: Char = '0'): String {
    // A longer number is returned unchanged: 5.padStart(2) gives "05", 123.padStart(2) gives
    // "123".
    return this.toString().padStart(length, padChar)
}

/**
 * The replacement API of 'Int.toString().padEnd(length, padChar)'
 *
 * @receiver Int
 * @param length Int the desired string length
 * @param padChar Char default '0'
 * @return String
 */
fun Int.padEnd(length: Int, padChar: Char = '0'): String {
    return this.toString().padEnd(length, padChar)
}
