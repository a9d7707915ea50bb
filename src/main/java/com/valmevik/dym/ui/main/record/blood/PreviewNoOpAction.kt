/*
 * A no-argument callback that does nothing, handy for preview wiring.
 */
package com.valmevik.dym.ui.main.record.blood

private val PreviewNoOpAction: () -> Unit = {}
