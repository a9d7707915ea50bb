package com.valmevik.dym.data.event

/**
 * 收到了星球任务的卡包
 *
 * @constructor Create empty On received travel star card
 */
class OnReceivedTravelStarCard
