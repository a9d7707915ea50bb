/*
 * Parses evaluation strings into EnvelopeEvaluationType; unrecognised input defaults to Good.
 */
package com.valmevik.dym.data.enums

// 评价
enum class EnvelopeEvaluationType(val value: String) {
    Good("good"),
    /**
     * Nice is matched by the string "normal", not "nice".
     */
    Nice("normal"),
    Bad("bad");

    companion object {
        fun String.toEnvelopeEvaluationType(): EnvelopeEvaluationType {
            EnvelopeEvaluationType.values().forEach {
                if (it.value == this) {
                    return it
                }
            }
            return EnvelopeEvaluationType.Good
        }
    }
}
