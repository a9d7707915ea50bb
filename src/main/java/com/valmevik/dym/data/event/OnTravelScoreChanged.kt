package com.valmevik.dym.data.event

/**
 * 奖杯值变化的事件
 *
 * @property score 新的奖杯值
 */
data class OnTravelScoreChanged(val score: Int)
