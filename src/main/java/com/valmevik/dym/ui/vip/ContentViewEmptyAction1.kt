/*
 * Shared no-op lambda for places that need an empty callback.
 */
package com.valmevik.dym.ui.vip

internal val ContentViewEmptyAction1 = {}
