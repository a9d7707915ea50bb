package com.valmevik.dym.ui.main.report

/**
 * Three opaque colors as #AARRGGBB strings.
 */
private val circleColorArr = arrayOf("#FF67C283", "#FF7979FF", "#FFFF724C")
