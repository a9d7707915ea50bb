package com.valmevik.dym.data.enums

/**
 * 卡片等级
 *
 * @property value Int 值
 * @property description String
 * @constructor
 */
enum class TravelCardLevelType(val value: Int,val description:String) {
    /**
     * 空
     */
    None(0,"???"),

    /**
     * R
     */
    R(3,"R"),

    /**
     * SR
     */
    SR(4,"SR"),

    /**
     * SSR
     */
    SSR(5,"SSR");

    companion object {
        fun Int.toTravelCardLevelType(): TravelCardLevelType {
            // Only 3, 4 and 5 map to a level; 0 and any other number give None.
            return TravelCardLevelType.values().firstOrNull { it.value == this} ?: TravelCardLevelType.None
        }
    }
}
