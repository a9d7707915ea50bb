/*
 * Focus-change callback that launches one coroutine in the given scope for each focus event, where
 * ScrollToCenterOnFocus scrolls to the middle of the content. An event for losing focus still
 * launches a coroutine, but it returns at once.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FocusScrollLauncher(
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        coroutineScope.launch {
            ScrollToCenterOnFocus(focusState, scrollState).run()
        }
    }
}
