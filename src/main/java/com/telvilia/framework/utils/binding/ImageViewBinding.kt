/*
 * Data-binding adapters that load an image into an ImageView through ImageLoader. Each public
 * displayImage overload is tied to one set of layout attributes and only forwards its values, with
 * fixed values for the rest, to the private displayImage. That function builds Glide
 * RequestOptions step by step. It adds placeholder and error drawables when given, then either a
 * circle crop or a rounded-corner transform, and hands the options to ImageLoader.loadImage.
 */
package com.telvilia.framework.utils.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.image.ImageLoader
import com.telvilia.framework.utils.image.config.applyRoundedTransforms
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

/**
 * Each adapter here is used only when all of its listed attributes are set on the view, because
 * requireAll keeps its default. This one sends radius 0, so no corner rounding is applied.
 */
@BindingAdapter("imageUri")
fun displayImage(imgView: ImageView, uri: Any?) {
    displayImage(
        imgView,
        imgUrl = uri,
        isOval = false,
        radius = 0
    )
}

@BindingAdapter("imageUri", "imageRadius")
fun displayImage(imgView: ImageView, uri: Any?, radius: Int) {
    displayImage(
        imgView,
        imgUrl = uri,
        isOval = false,
        radius = radius,
        cornerType = "all"
    )
}

@BindingAdapter("imageUri", "imageRadius", "cornerType")
fun displayImage(imgView: ImageView, uri: Any?, radius: Int, cornerType: String?) {
    displayImage(
        imgView,
        imgUrl = uri,
        isOval = false,
        radius = radius,
        cornerType = cornerType
    )
}

/**
 * Reads the isOvalImage attribute. radius keeps its default of 0, so when isOval is false the
 * image loads without rounding.
 */
@BindingAdapter("imageUri", "isOvalImage")
fun displayImage(imgView: ImageView, uri: Any?, isOval: Boolean) {
    displayImage(
        imgView,
        imgUrl = uri,
        isOval = isOval
    )
}

@BindingAdapter("imageUri", "imagePlaceHolder", "imageErrorHolder")
fun displayImage(imgView: ImageView, uri: Any?, imagePlaceHolder: Drawable?, imageErrorHolder: Drawable?) {
    displayImage(
        imgView,
        imgUrl = uri,
        imagePlaceHolder = imagePlaceHolder,
        imageErrorHolder = imageErrorHolder,
        isOval = false,
        radius = 0
    )
}

@BindingAdapter("imageUri",  "imagePlaceHolder", "imageErrorHolder", "imageRadius")
fun displayImage(
    imgView: ImageView,
    uri: Any?,
    imagePlaceHolder: Drawable?,
    imageErrorHolder: Drawable?,
    radius: Int
) {
    displayImage(
        imgView,
        imgUrl = uri,
        imagePlaceHolder = imagePlaceHolder,
        imageErrorHolder = imageErrorHolder,
        isOval = false,
        radius = radius,
        cornerType = "all"
    )
}

@BindingAdapter("imageUri", "imagePlaceHolder", "imageErrorHolder", "imageRadius", "cornerType")
fun displayImage(
    imgView: ImageView,
    uri: Any?,
    imagePlaceHolder: Drawable?,
    imageErrorHolder: Drawable?,
    radius: Int,
    cornerType: String?
) {
    // isOval is left out and defaults to false, so this adapter rounds corners and never
    // circle-crops.
    displayImage(
        imgView,
        imgUrl = uri,
        imagePlaceHolder = imagePlaceHolder,
        imageErrorHolder = imageErrorHolder,
        radius = radius,
        cornerType = cornerType
    )
}

/**
 * Reads the attribute named isOval, unlike the two-attribute overload above, which reads
 * isOvalImage.
 */
@BindingAdapter("imageUri", "isOval", "imagePlaceHolder", "imageErrorHolder")
fun displayImage(
    imgView: ImageView,
    uri: Any?,
    isOval: Boolean,
    imagePlaceHolder: Drawable?,
    imageErrorHolder: Drawable?
) {
    displayImage(
        imgView,
        imgUrl = uri,
        imagePlaceHolder = imagePlaceHolder,
        imageErrorHolder = imageErrorHolder,
        isOval = isOval
    )
}

/**
 * Shared worker for all the adapters. Any exception while building the options or starting the
 * load is logged rather than thrown.
 */
private fun displayImage(
    imgView: ImageView,
    imgUrl: Any?,
    imagePlaceHolder: Drawable? = null,
    imageErrorHolder: Drawable? = null,
    isOval: Boolean = false,
    radius: Int = 0,
    cornerType: String? = null
) {
    try {
        // Each step below reassigns displayOptions to the options returned by the call.
        var displayOptions = RequestOptions()
        imagePlaceHolder?.let {
            displayOptions = displayOptions.placeholder(it)
        }
        imageErrorHolder?.let {
            displayOptions = displayOptions.error(it)
        }
        // Circle crop takes priority, so when isOval is true, radius and cornerType are ignored.
        if (isOval) {
            displayOptions = displayOptions.circleCrop()
        } else {
            if (radius > 0) {
                // Matching ignores case, and a null or unknown name falls back to ALL. For
                // example, radius 8 with "Top_Left" lowercases to "top_left" and gives
                // CornerType.TOP_LEFT, while "middle" gives ALL.
                val type = when (cornerType?.toLowerCase()) {
                    "all" -> CornerType.ALL
                    "top" -> CornerType.TOP
                    "left" -> CornerType.LEFT
                    "right" -> CornerType.RIGHT
                    "bottom" -> CornerType.BOTTOM
                    "top_left" -> CornerType.TOP_LEFT
                    "top_right" -> CornerType.TOP_RIGHT
                    "bottom_left" -> CornerType.BOTTOM_LEFT
                    "bottom_right" -> CornerType.BOTTOM_RIGHT
                    "other_top_left" -> CornerType.OTHER_TOP_LEFT
                    "other_top_right" -> CornerType.OTHER_TOP_RIGHT
                    "other_bottom_left" -> CornerType.OTHER_BOTTOM_LEFT
                    "other_bottom_right" -> CornerType.OTHER_BOTTOM_RIGHT
                    "diagonal_from_top_left" -> CornerType.DIAGONAL_FROM_TOP_LEFT
                    "diagonal_from_top_right" -> CornerType.DIAGONAL_FROM_TOP_RIGHT
                    else -> CornerType.ALL
                }
                displayOptions =
                    displayOptions.applyRoundedTransforms(imgView.context, radius = radius, type = type)
            }
        }
        // A null uri is passed on as an empty string, so loadImage always receives a non-null
        // source.
        ImageLoader.loadImage(imgView.context, imgUrl ?: "", imgView, displayOptions)
    } catch (ex: Exception) {
        HiLogger.newInstance().printStackTrace(ex)
    }
}
