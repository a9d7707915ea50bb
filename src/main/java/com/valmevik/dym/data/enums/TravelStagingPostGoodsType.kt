/*
 * Maps a goods type string to its goods category, falling back to None for strings it does not
 * know.
 */
package com.valmevik.dym.data.enums

/**
 * 旅行加油站中心商品类型
 * @property value String?
 * @constructor
 */
enum class TravelStagingPostGoodsType(val value: String?) {

    /**
     * 未知
     */
    None("none"),

    /**
     * 药品
     */
    Foods("foods"),

    /**
     * 能量补给
     */
    Fuel("fuel"),

    /**
     * 吉祥物
     */
    Mascot("mascot");

    companion object {
        fun String.toTravelStagingPostGoodsType(): TravelStagingPostGoodsType {
            // Uses an exact, case-sensitive match. The string "none" also yields None, so it looks
            // the same as an unknown value.
            return TravelStagingPostGoodsType.values().firstOrNull { it.value == this} ?: TravelStagingPostGoodsType.None
        }
    }
}
