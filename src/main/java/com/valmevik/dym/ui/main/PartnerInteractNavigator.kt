/*
 * Postcard hook that sets has_page_cloud_curtain_animation to true before navigation.
 */
package com.valmevik.dym.ui.main

import com.alibaba.android.arouter.facade.Postcard

val PartnerInteractNavigator: (postcard: Postcard) -> Unit
    get() = { it.withBoolean("has_page_cloud_curtain_animation", true) }
