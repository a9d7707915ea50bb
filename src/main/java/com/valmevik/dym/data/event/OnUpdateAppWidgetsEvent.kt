package com.valmevik.dym.data.event

/**
 * 更新了软件小部件
 *
 * @constructor Create empty On update app widgets event
 */
class OnUpdateAppWidgetsEvent
