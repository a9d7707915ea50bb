/*
 * Resolves a message type string to one of three entries by exact value match. When nothing
 * matches it defaults to Rabbit, so a misspelled value is treated as Rabbit.
 */
package com.valmevik.dym.data.enums

/**
 * 封装消息类型
 */
enum class EnvelopeMessageType(val value: String) {
    Rabbit("mianmiantu"),   // 免免兔
    Owl("keyangu"),         // 克羊鸽
    Duck("jiluya");         // 记录鸭

    companion object {
        fun String.toEnvelopeMessageType(): EnvelopeMessageType {
            EnvelopeMessageType.values().forEach {
                if (it.value == this) {
                    return it
                }
            }
            return EnvelopeMessageType.Rabbit
        }
    }
}
