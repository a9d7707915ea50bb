/*
 * An Int callback that ignores its argument, kept as a preview placeholder.
 */
package com.valmevik.dym.ui.main.record.blood

private val PreviewColorNoOpIntAction: (Int) -> Unit = {}
