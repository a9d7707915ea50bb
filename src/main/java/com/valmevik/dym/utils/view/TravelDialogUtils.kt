package com.valmevik.dym.utils.view

import android.content.Context
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward

fun Context.showSpaceTravelOpenDialog() {
    navigateForward("/travel/space_travel_open_dialog") {
        // Fade-in on enter; 0 gives the current screen no exit animation.
        withTransition(R.anim.fade_in, 0)
    }
}

fun Context.showReceivedFriendGiftDialog() {
    navigateForward("/travel/received_friend_gift_dialog") {
        withTransition(R.anim.fade_in, 0)
    }
}
