/*
 * Data binding adapters that load images into ImageView through ImageLoader. Each attribute set
 * maps to one overload, which fills the settings it lacks with defaults (no placeholders, not
 * oval, radius 0) and forwards to one private displayImage. That function builds the
 * RequestOptions, picks a circle crop or rounded corners, and hands the source and options to
 * ImageLoader, logging any exception instead of letting it reach the binding.
 */
package com.telvilia.framework.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.image.ImageLoader
import com.telvilia.framework.utils.image.config.applyRoundedTransforms
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Sets the view's selected state, which state-list drawables on the view respond to.
 */
@BindingAdapter("isSelected")
fun ImageView.setIsSelected(isSelected: Boolean) {
    this.isSelected = isSelected
}

@BindingAdapter("imageUri")
fun ImageView.displayImage(uri: Any?) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = null,
    imageErrorHolder = null, isOval = false, radius = 0, cornerType = null
)

/**
 * Giving only a radius rounds all four corners, since "all" falls through to CornerType.ALL.
 */
@BindingAdapter("imageUri", "imageRadius")
fun ImageView.displayImage(uri: Any?, radius: Int) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = null, imageErrorHolder =
    null, isOval = false, radius = radius, cornerType = "all"
)

@BindingAdapter("imageUri", "imageRadius", "cornerType")
fun ImageView.displayImage(uri: Any?, radius: Int, cornerType: String?) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = null, imageErrorHolder =
    null, isOval = false, radius = radius, cornerType = cornerType
)

@BindingAdapter("imageUri", "isOvalImage")
fun ImageView.displayImage(uri: Any?, isOval: Boolean) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = null,
    imageErrorHolder = null, isOval = isOval, radius = 0, cornerType = null
)

@BindingAdapter("imageUri", "imagePlaceHolder", "imageErrorHolder")
fun ImageView.displayImage(
    uri: Any?, imagePlaceHolder: Drawable?, imageErrorHolder: Drawable?
) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = imagePlaceHolder,
    imageErrorHolder = imageErrorHolder, isOval = false, radius = 0, cornerType = null
)

@BindingAdapter("imageUri", "imagePlaceHolder", "imageErrorHolder", "imageRadius")
fun ImageView.displayImage(
    uri: Any?, imagePlaceHolder: Drawable?, imageErrorHolder: Drawable?, radius: Int
) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = imagePlaceHolder,
    imageErrorHolder = imageErrorHolder, isOval = false, radius = radius, cornerType = "all"
)

@BindingAdapter("imageUri", "imagePlaceHolder", "imageErrorHolder", "imageRadius", "cornerType")
fun ImageView.displayImage(
    uri: Any?, imagePlaceHolder: Drawable?, imageErrorHolder: Drawable?,
    radius: Int, cornerType: String?
) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = imagePlaceHolder,
    imageErrorHolder = imageErrorHolder, isOval = false, radius = radius, cornerType = cornerType
)

/**
 * Layouts must use isOval in this set, not isOvalImage, for the placeholders to be applied
 * together with an oval crop.
 */
@BindingAdapter("imageUri", "isOval", "imagePlaceHolder", "imageErrorHolder")
fun ImageView.displayImage(
    uri: Any?, isOval: Boolean, imagePlaceHolder: Drawable?, imageErrorHolder: Drawable?
) = displayImage(
    imgView = this, uri = uri, imagePlaceHolder = imagePlaceHolder,
    imageErrorHolder = imageErrorHolder, isOval = isOval, radius = 0, cornerType = null
)

private fun displayImage(
    imgView: ImageView, uri: Any?, imagePlaceHolder: Drawable?, imageErrorHolder: Drawable?,
    isOval: Boolean, radius: Int, cornerType: String?
) {
    try {

        var options = RequestOptions()
        // Placeholder and error drawables are set only when given, so a null leaves that option
        // unset.
        if (imagePlaceHolder != null) options.placeholder(imagePlaceHolder)
        if (imageErrorHolder != null) options.error(imageErrorHolder)
        // An oval crop wins over any radius. Rounding is applied only when the image is not oval
        // and radius is above 0, so a radius of 0 or less loads the image unshaped whatever
        // cornerType says.
        if (isOval) {
            options.circleCrop()
        } else if (radius > 0) {
            // Matching ignores case because the name is lowercased first, and a null or unknown
            // name gives ALL. For example, "Top_Left" becomes "top_left" and selects TOP_LEFT.
            val type = when (cornerType?.lowercase()) {
                "other_top_left" -> RoundedCornersTransformation.CornerType.OTHER_TOP_LEFT
                "other_top_right" -> RoundedCornersTransformation.CornerType.OTHER_TOP_RIGHT
                "other_bottom_left" -> RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT
                "other_bottom_right" -> RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT
                "diagonal_from_top_left" -> RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_LEFT
                "diagonal_from_top_right" -> RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT
                "top" -> RoundedCornersTransformation.CornerType.TOP
                "bottom" -> RoundedCornersTransformation.CornerType.BOTTOM
                "left" -> RoundedCornersTransformation.CornerType.LEFT
                "right" -> RoundedCornersTransformation.CornerType.RIGHT
                "top_left" -> RoundedCornersTransformation.CornerType.TOP_LEFT
                "top_right" -> RoundedCornersTransformation.CornerType.TOP_RIGHT
                "bottom_left" -> RoundedCornersTransformation.CornerType.BOTTOM_LEFT
                "bottom_right" -> RoundedCornersTransformation.CornerType.BOTTOM_RIGHT
                else -> RoundedCornersTransformation.CornerType.ALL
            }

            // The radius goes in as a float together with the view's context, and the returned
            // options replace the ones built so far.
            options = options.applyRoundedTransforms(
                context = imgView.context, radius = radius.toFloat(), cornerType = type
            )
        }
        // A null uri is sent as an empty string, so a load request is still made with the
        // placeholder and error options.
        ImageLoader.loadImage(
            context = imgView.context, src = uri ?: "",
            target = imgView, reqOptions = options
        )
    } catch (e: Exception) {
        // A failure while building options or starting the load is only logged, so binding carries
        // on.
        HiLogger.singleton().printStackTrace(e)
    }
}
