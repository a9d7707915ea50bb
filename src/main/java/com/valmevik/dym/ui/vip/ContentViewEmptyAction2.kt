/*
 * A second shared no-op lambda, also usable as an empty callback.
 */
package com.valmevik.dym.ui.vip

internal val ContentViewEmptyAction2 = {}
