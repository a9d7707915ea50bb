/*
 * Postcard hook that sets the boolean extra hasPageCurtainTransition to true.
 */
package com.valmevik.dym.ui.main

import com.alibaba.android.arouter.facade.Postcard

val DuckAddRecordNavigator: (postcard: Postcard) -> Unit
    get() = { it.withBoolean("hasPageCurtainTransition", true) }
