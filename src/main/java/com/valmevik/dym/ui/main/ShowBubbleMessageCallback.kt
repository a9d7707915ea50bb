/*
 * Reports a displayed bubble message to analytics.
 */
package com.valmevik.dym.ui.main

import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.http.user.UserBubbleMessageInfo

internal object ShowBubbleMessageCallback : (UserBubbleMessageInfo) -> Unit {

    override fun invoke(messageInfo: UserBubbleMessageInfo) {
        // A null weight sends no event. Otherwise the weight is passed to
        // trackUserBubbleMessageDisplay.
        messageInfo.weight?.apply(
            AnalyticsTracker.singleton()::trackUserBubbleMessageDisplay
        )
    }
}
