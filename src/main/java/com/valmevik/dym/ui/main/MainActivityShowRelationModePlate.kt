package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState
import com.valmevik.dym.data.enums.UserRelationType
import kotlinx.coroutines.delay

// Shows the relation mode plate for a few seconds when a relation is set
internal suspend fun showRelationModePlate(
    currentRelationType: MutableState<UserRelationType>,
    userRelationModePlateVisible: MutableState<Boolean>
) {
    if (currentRelationType.value ==
        UserRelationType.None
    ) {
        return
    }
    userRelationModePlateVisible.value = true
    // The plate stays up 3.5 seconds. Cancellation during delay skips the reset below, so the
    // plate stays visible.
    delay(3500)
    userRelationModePlateVisible.value = false
}
