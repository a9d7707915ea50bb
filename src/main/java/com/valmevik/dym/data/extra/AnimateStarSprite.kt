package com.valmevik.dym.data.extra

import android.animation.AnimatorSet
import android.widget.ImageView
import org.joda.time.DateTime

/**
 * 需要动画的星星信息
 * @param indexTag 唯一标识
 * @param score 获得积分
 * @param nextPickTime 下次拾取时间
 * @param bindAnimator 持有的动画对象
 */
data class AnimateStarSprite(
    var bindView: ImageView? = null,
    val indexTag: Int,
    var score: Int = 0,
    var nextPickTime: DateTime? = null,
    var bindAnimator: AnimatorSet? = null,
    var isDestroy: Boolean = false
)
