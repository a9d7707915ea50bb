package com.valmevik.dym.data.event

/**
 * 刷新星球任务
 *
 * @constructor Create empty On refresh travel task event
 */
class OnRefreshTravelTaskEvent
