/*
 * Extension functions on Glide's RequestOptions that always apply a center crop first, then a
 * second transform: a circle, rounded corners or a blur. The rounded variants take the radius in
 * px (unit 0) or dip (unit 1, converted through DensityUtils) and throw for any other unit. The
 * blur variant caps its radius at 25, so a request for 40 blurs at 25.
 */
package com.telvilia.framework.utils.image.config

import android.content.Context
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telvilia.framework.utils.view.DensityUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 设置圆形裁剪
 *
 */
fun RequestOptions.applyOvalTransforms(): RequestOptions = this.transform(CenterCrop(), CircleCrop())

/**
 * 设置长度固定的圆角
 *
 * @receiver RequestOptions
 * @param radius Float 半径大小
 * @param unit Int 单位：0为PX，1为DIP，默认是PX
 * @param cornerType RoundedCornersTransformation.CornerType 哪个边需要设置圆角
 * @return RequestOptions 返回设置的效果
 */
@Throws(Exception::class)
fun RequestOptions.applyRoundedTransforms(
    context: Context,
    radius: Float,
    unit: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
): RequestOptions =
    if (arrayOf(0, 1).contains(unit)) {
        // 把DIP转换成为PX
        val mPx = if (unit == 0) radius else DensityUtils.convertDip2px(context, radius).toFloat()
        // The radius is cut to an int, so 10.7 px becomes 10. The margin is 0. cornerType picks
        // which corners are rounded.
        this.transform(CenterCrop(), RoundedCornersTransformation(mPx.toInt(), 0, cornerType))
    } else throw Exception("此处单位应该为：DIP或者PX")

/**
 * This overload has no cornerType and uses Glide's own RoundedCorners, which rounds all four
 * corners.
 */
@Throws(Exception::class)
fun RequestOptions.applyRoundedTransforms(context: Context, radius: Float, unit: Int = 0): RequestOptions =
    if (arrayOf(0, 1).contains(unit)) {
        // 把DIP转换成为PX
        val mPx = if (unit == 0) radius else DensityUtils.convertDip2px(context, radius).toFloat()
        // The dip radius is converted before it is truncated, so a fractional dip value is rounded
        // by the converter and not simply dropped.
        this.transform(CenterCrop(), RoundedCorners(mPx.toInt()))
    } else throw Exception("此处单位应该为：DIP或者PX")


/**
 * 设置模糊效果
 *
 * @receiver RequestOptions
 * @param radius Int
 * @param sampling Int
 * @return RequestOptions
 */
fun RequestOptions.applyBlurTransforms(radius: Int = 25, sampling: Int = 1): RequestOptions =
    this.transform(CenterCrop(), BlurTransformation(if (radius > 25) 25 else radius, sampling))
