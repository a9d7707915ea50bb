/*
 * Closes the first guide in four steps: it logs guide step 0, shows only the star views whose
 * tagged AnimateStarSprite matches a star still active in the guide, removes the guide from the
 * decor view if it is attached, and then calls onDismiss.
 */
package com.valmevik.dym.ui.travel

import android.view.View
import android.widget.ImageView
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.extra.AnimateStarSprite
import com.valmevik.dym.ui.travel.guide.TravelMainGuide0View

class DismissGuide0Action(private val analytics: AnalyticsTracker, private val guideView: TravelMainGuide0View, private val starViews: Array<ImageView>, private val activity: TravelMainActivity, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        analytics.trackSpaceTravelGuide(0)
        val activeTags = guideView.getActiveStars().map { it.indexTag }
        // A view with no tag, or with a tag that is not an AnimateStarSprite, evaluates to false
        // and is hidden.
        starViews.forEach { starView ->
            starView.visibility = if (starView.tag?.takeIf { it is AnimateStarSprite }?.let { activeTags.contains((it as AnimateStarSprite).indexTag) }
                            ?: false) View.VISIBLE else View.GONE
        }

        if (activity.decorView.indexOfChild(guideView) != -1) {
            activity.decorView.removeView(guideView)
        }
        onDismiss()
    }
}
