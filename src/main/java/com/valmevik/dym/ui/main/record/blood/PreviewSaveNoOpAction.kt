/*
 * A no-argument callback with an empty body, for use in previews.
 */
package com.valmevik.dym.ui.main.record.blood

private val PreviewSaveNoOpAction: () -> Unit = {}
