/*
 * Maps a gift value string to its gift entry. Each entry carries two lottie zip asset paths and
 * two progress fractions. Unmatched strings resolve to Unknown, whose paths are empty and whose
 * progress values are zero.
 */
package com.valmevik.dym.data.enums

enum class PartnerGiftType(val value: String,val boxResource:String,val effectResource:String,val eventProgress:Float,val eventSecondProgress:Float) {

    /**
     * 未知
     */
    Unknown("","","",0f,0f),

    /**
     * 变身棒
     */
    MagicStick("magic_stick","lottie/partner-gift-magic-stick.zip","lottie/partner-gift-magic-stick-pink-star.zip",eventProgress = 0.36f,eventSecondProgress = 0.44f),

    /**
     * 爱心水枪
     */
    WaterGun("water_gun","lottie/partner-gift-love-water-gun.zip","lottie/partner-gift-love-blue-star.zip",eventProgress = 0.44f,eventSecondProgress = 0.54f);

    companion object {
        fun String.toPartnerGiftType(): PartnerGiftType {
            // Uses an exact, case-sensitive match, so "magic_stick" gives MagicStick but
            // "Magic_Stick" gives Unknown.
            return PartnerGiftType.values().firstOrNull { it.value == this } ?: PartnerGiftType.Unknown
        }
    }
}
