/*
 * Finds the choice type a label belongs to by checking each entry's array of accepted labels, so
 * both "情绪" and "今日心情" resolve to MOOD.
 */
package com.valmevik.dym.data.enums

/**
 * 姨妈记录 多选 选择项 类型
 *
 * @property values 多可选值
 */
enum class MensesRecordChoiceType(val values: Array<String>) {
    UNKNOWN(arrayOf("")),
    MOOD(arrayOf("情绪", "今日心情")),
    BLOOD_COLOR(arrayOf("血色")),
    BLOOD_VOLUME(arrayOf("血量")),
    MENSES_STATE(arrayOf("是否来大姨妈")),
    PAIN_LEVEL(arrayOf("疼痛程度", "疼痛")),
    ML_PAPA(arrayOf("啪啪啪记录")),
    CHEST(arrayOf("胸部")),
    LEUCORRHEA(arrayOf("白带")),
    BELLY(arrayOf("肠胃")),
    BODY(arrayOf("身体"));

    companion object {
        /**
         * The return type is nullable, but null is never returned; a label that matches no entry
         * returns UNKNOWN.
         */
        fun String.toMensesRecordChoiceType(): MensesRecordChoiceType? {
            MensesRecordChoiceType.values().forEach {
                if (it.values.contains(this)) {
                    return it
                }
            }
            return MensesRecordChoiceType.UNKNOWN
        }
    }
}
