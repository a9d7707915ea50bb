package com.valmevik.dym.data.event

/**
 * 增加了积分的事件
 *
 * @property addedScore 增加的积分数
 */
data class OnTravelScoreAdded(val addedScore: Int)
