package com.valmevik.dym.data.event

/**
 * 刷新推荐的打卡项目列表的通知
 */
class OnGetRecommendHabitusEvent
