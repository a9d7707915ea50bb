package com.valmevik.dym.data.event

/**
 * 执行“回到主界面 Activity”事件
 */
class OnBackToMainActivityEvent
