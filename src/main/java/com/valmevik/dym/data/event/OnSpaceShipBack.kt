package com.valmevik.dym.data.event

/**
 * 飞船退回提示
 *
 * @constructor Create empty On space ship back
 */
class OnSpaceShipBack
