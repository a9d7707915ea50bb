package com.valmevik.dym.data.event

/**
 * 开启APP的悬浮窗设置界面的事件
 *
 * @constructor Create empty On start app overlay settings
 */
class OnStartAppOverlaySettings
