package com.valmevik.dym.data.event

/**
 * 要结束当前Activity的事件通知
 */
class OnFinishActivityEvent
