/*
 * Extension shortcuts that load an image into the receiving ImageView by calling
 * ImageLoader.loadImage with that view as the target.
 */
@file:JvmName("ImageLoaderKt")

package com.telvilia.framework.utils.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.telvilia.framework.utils.image.config.applyOvalTransforms

fun ImageView.displayImage(
    context: Any?,
    src: Any?,
    reqOptions: RequestOptions = RequestOptions(),
    reqListener: RequestListener<Drawable>? = null
) {
    // dontAnimate is applied here and applied again inside loadImage.
    ImageLoader.loadImage(context, src, this, reqOptions.dontAnimate(), reqListener)
}

/**
 * The oval transforms come only from the default options, so passing custom reqOptions replaces
 * them.
 */
fun ImageView.displayOvalImage(
    context: Any?,
    src: Any?,
    reqOptions: RequestOptions = RequestOptions().applyOvalTransforms(),
    reqListener: RequestListener<Drawable>? = null
) {
    ImageLoader.loadImage(context, src, this, reqOptions.dontAnimate(), reqListener)
}
