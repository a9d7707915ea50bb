package com.valmevik.dym.data.event

/**
 * 伴侣关系模式更改的事件
 */
class OnPartnerRelationModeChanged
