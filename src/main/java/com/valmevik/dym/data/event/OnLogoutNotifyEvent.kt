package com.valmevik.dym.data.event

/**
 * 登出事件的通知
 *
 * @property isBackToGuidePage 是否跳出到新手引导页
 * @constructor Create empty On logout notify event
 */
data class OnLogoutNotifyEvent(var isBackToGuidePage:Boolean = false)
