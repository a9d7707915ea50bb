/*
 * Turns an image name into a resource id through ImageAssetManager. If the lookup throws, it logs
 * the stack trace and returns the launcher icon id.
 */
package com.valmevik.dym.ui.main.record.detail

import com.valmevik.dym.R
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.utils.app.HiLogger

object BadgeResourceIdResolver : (String?) -> Int {
    override fun invoke(p1: String?): Int {
        return try {
            ImageAssetManager.getResourceId(p1)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            R.mipmap.ic_launcher
        }
    }
}
