package com.valmevik.dym.data.enums

/**
 * 引导页枚举
 */
enum class PageGuideType {
    /**
     * The constants carry no explicit value, so their name and ordinal are their only identity.
     */
    HOME_OWL,           // 首页 克羊鸽
    HOME_DUCK,          // 首页 记录鸭
    HOME_GIRL,          // 首页 奶牛姬
    HOME_ENVELOPE_BOX,  // 首页 春风信箱
    HOME_AEOLIAN_BELL   // 首页 风信铃
}
