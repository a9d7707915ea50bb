/*
 * Postcard hook that attaches basic ActivityOptionsCompat options without specifying any custom
 * animation.
 */
package com.valmevik.dym.ui.main

import androidx.core.app.ActivityOptionsCompat

import com.alibaba.android.arouter.facade.Postcard

val TravelSpaceNavigator: (postcard: Postcard) -> Unit
    get() = { it.withOptionsCompat(ActivityOptionsCompat.makeBasic()) }
