package com.valmevik.dym.data.event

/**
 * 同步伴侣数据的事件
 */
class OnSyncPartnerDataEvent
