/*
 * Holds the permission name used for external storage writes.
 */
package com.valmevik.dym.core.app.constants

import android.Manifest

object AppPermissionNames {
    const val STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
}
