/*
 * Returns a coroutine block that copies the global isPapaRecordEnabled flag into the given Compose
 * state, so the UI recomposes with the current setting when the block runs.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.runtime.MutableState
import com.valmevik.dym.data.config.UserGlobalConfig
import kotlinx.coroutines.CoroutineScope

fun PapaEnabledUpdater(papaEnabled: MutableState<Boolean>): suspend CoroutineScope.() -> Unit = {
        papaEnabled.value = UserGlobalConfig.isPapaRecordEnabled
}
