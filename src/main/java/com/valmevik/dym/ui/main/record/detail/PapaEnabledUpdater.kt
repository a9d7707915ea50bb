package com.valmevik.dym.ui.main.record.detail

import androidx.compose.runtime.MutableState
import com.valmevik.dym.data.config.UserGlobalConfig
import kotlinx.coroutines.CoroutineScope

class PapaEnabledUpdater(private val papaEnabled: MutableState<Boolean>) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Copies the global flag once per launch; later changes to it are not picked up.
        papaEnabled.value = UserGlobalConfig.isPapaRecordEnabled
    }
}
