/*
 * An Int callback that does nothing, for previews that need a handler.
 */
package com.valmevik.dym.ui.main.record.blood

private val PreviewNoOpIntAction: (Int) -> Unit = {}
