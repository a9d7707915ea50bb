package com.valmevik.dym.data.event

/**
 * 收到了礼物的通知
 *
 * @constructor Create empty On received gift notify event
 */
class OnReceivedGiftNotifyEvent
