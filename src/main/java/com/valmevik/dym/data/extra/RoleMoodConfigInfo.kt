package com.valmevik.dym.data.extra

import com.valmevik.dym.data.enums.RoleMoodType

/**
 * 心情配置信息
 * @param moodType 心情类型
 * @param rawId 显示的文件名称
 * @param tappedRawId 点击后显示的文件名称
 *
 */
data class RoleMoodConfigInfo(
    var moodType: RoleMoodType,
    var rawId: Int,
    var imageAssetFolder: String,
    var tappedRawId: Int? = null,
    var tappedImageAssetFolder: String? = null
)
