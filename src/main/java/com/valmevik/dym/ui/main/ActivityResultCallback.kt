/*
 * Turns an activity result into a recommend event. When invoked, it sends
 * OnGetRecommendHabitusEvent to MainActivity only if the stored result code is RESULT_OK.
 */
package com.valmevik.dym.ui.main

import android.app.Activity
import com.valmevik.dym.data.event.OnGetRecommendHabitusEvent

internal class ActivityResultCallback(
    private val resultCode: Int,
    private val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        // The Boolean argument is ignored, and any other result code sends nothing.
        if (resultCode != Activity.RESULT_OK) return
        activity.onGetRecommendHabitusEvent(OnGetRecommendHabitusEvent())
    }
}
