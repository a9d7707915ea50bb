/*
 * Names proxy cache files after the URL's last path segment, leaving out host and query.
 */
package com.valmevik.dym.core.widget.media

import android.net.Uri
import android.util.Log
import com.danikula.videocache.file.FileNameGenerator

class CacheFileNameGenerator : FileNameGenerator {

    override fun generate(url: String?): String {
        val lastPathSegment = Uri.parse(url).pathSegments?.let { pathSegments ->
            if (pathSegments.isNotEmpty()) {
                pathSegments[pathSegments.size - 1]
            } else null
        }
        Log.d(TAG, "generate return $lastPathSegment")
        // A URL without path segments gets an empty name; URLs ending in one segment share a name.
        return lastPathSegment ?: ""
    }

    companion object {
        const val TAG = "CacheFileNameGenerator"
    }
}
