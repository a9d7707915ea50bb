package com.valmevik.dym.utils.manager

import android.content.res.Resources
import com.valmevik.dym.core.app.MApplication

/**
 * 记录选项（心情、血量、身体状态…）的图标：按选项文字找到图片资源
 */
object ImageAssetManager {

    /**
     * Choice text (as in the note-choice data) to the key of its icon `ic_for_note_choice_<key>`.
     * A text used by several groups ("正常") has one icon.
     */
    private val iconKeys: Map<String, String> = mapOf(
        "来了" to "menses_came", "没来" to "menses_not_came",
        "少" to "volume_less", "正常" to "normal", "多" to "volume_more",
        "浅红" to "color_light_red", "粉红" to "color_pink", "红色" to "color_red", "深红" to "color_dark_red",
        "不痛" to "pain_none", "微痛" to "pain_little", "较痛" to "pain_more", "很痛" to "pain_much",
        "开心" to "mood_happy", "平静" to "mood_calm", "低落" to "mood_low", "烦躁" to "mood_fidgety",
        "生气" to "mood_angry", "焦虑" to "mood_anxious",
        "无措施" to "papa_unprotected", "有措施" to "papa_protected", "白天" to "papa_daytime", "晚上" to "papa_night",
        "一次" to "papa_once", "两次" to "papa_twice", "多次" to "papa_many", "没有" to "papa_none",
        "胀痛" to "chest_swelling", "刺痛" to "chest_stabbing",
        "增多" to "leucorrhea_more", "拉丝" to "leucorrhea_stringy", "异味" to "leucorrhea_odor",
        "胀气" to "stomach_flatulence", "腹泻" to "stomach_diarrhea", "便秘" to "stomach_constipation",
        "腰酸" to "body_backache", "头痛" to "body_headache", "乏力" to "body_weak", "长痘" to "body_acne"
    )

    /**
     * @param name 选项文字
     * @param type 0 优化过的图片，1 原始图片（两者在此为同一张图）
     * @return 图片资源 id
     * @throws Resources.NotFoundException 未知的选项文字
     */
    @JvmStatic
    @JvmOverloads
    fun getResourceId(name: String?, type: Int = 0): Int {
        val key = iconKeys[name] ?: throw Resources.NotFoundException("No icon for choice: $name (type $type)")
        val context = MApplication.instance
        val id = context.resources.getIdentifier("ic_for_note_choice_$key", "mipmap", context.packageName)
        if (id == 0) throw Resources.NotFoundException("ic_for_note_choice_$key")
        return id
    }
}
