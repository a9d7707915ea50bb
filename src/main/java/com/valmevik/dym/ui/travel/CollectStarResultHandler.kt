/*
 * Handles the boolean result of a star-collect call: on success it passes the captured star to
 * onSuccess, and on failure it shows the returned message as a toast.
 */
package com.valmevik.dym.ui.travel

import com.valmevik.dym.data.extra.AnimateStarSprite
import com.telvilia.framework.utils.view.showToastMessage

class CollectStarResultHandler(private val onSuccess: (star: AnimateStarSprite) -> Unit, private val star: AnimateStarSprite, private val activity: TravelMainActivity) : (Boolean, String?) -> Unit {
    override fun invoke(result: Boolean, msg: String?) {
        if (result) {
            onSuccess(star)
        } else {
            activity.showToastMessage(msg)
        }
    }
}
