package com.valmevik.dym.data.event

/**
 * 登录成功的事件
 */
class OnLoginSuccessEvent
