package com.valmevik.dym.data.event

/**
 * 背景音乐播放操作的通知
 */
data class OnBgMusicPlayEvent(var type:BgMusicOperatorType)
