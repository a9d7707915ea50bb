/*
 * Text-change filter that forwards at most three characters. For example, "abcde" arrives as
 * "abc".
 */
package com.valmevik.dym.ui.user.config

internal class TextLimiter(
    private val onTextValueChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        onTextValueChanged(if (text.length > 3) text.subSequence(0, 3).toString() else text)
    }
}
