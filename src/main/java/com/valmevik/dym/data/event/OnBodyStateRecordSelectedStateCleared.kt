package com.valmevik.dym.data.event

/**
 * 身体状态记录的选中状态被清除
 *
 * @constructor Create empty On body state record selected state cleared
 */
class OnBodyStateRecordSelectedStateCleared
