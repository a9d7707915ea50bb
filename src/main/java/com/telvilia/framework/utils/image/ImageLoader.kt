/*
 * Starts Glide loads through the GlideApp entry point. The request manager is chosen from whatever
 * object is passed as context, and the load overload from the runtime type of the source.
 * loadImage pushes the result into an ImageView, while applyImage passes it to a callback through
 * a CustomTarget. Both add dontAnimate to the given RequestOptions before starting the request.
 */
package com.telvilia.framework.utils.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telvilia.framework.utils.image.config.GlideApp
import java.io.File
import java.net.URL

/**
 * @desc: 指示 image loader
 *         - Activity/Fragment 等，多选一
 *         - ImageView
 */
object ImageLoader {
    /**
     * @param context : can be AppCompatActivity/Fragment/Context/View
     * @param src : 源图片都地址
     * @param target : ImageView only
     * @param reqOptions : kotlin 默认提供, Java 调用时可省略
     * @param reqListener : 请求回调
     */
    @JvmOverloads
    @JvmStatic
    fun loadImage(
            context: Any?,
            src: Any?,
            target: ImageView,
            reqOptions: RequestOptions = RequestOptions(),
            reqListener: RequestListener<Drawable>? = null
    ) {
        // Order matters here: View, Fragment and Activity are tested before the general Context so
        // that the more specific with overload is picked. A null context or any other type throws.
        when (context) {
            is View -> GlideApp.with(context)
            is Fragment -> GlideApp.with(context)
            is Activity -> GlideApp.with(context)
            is Context -> GlideApp.with(context)
            else -> throw Exception("UnKnown context ??? ")
        }.run {
            // Each branch only selects the statically typed load overload. Any other type,
            // including null, goes to the Any-typed load.
            when (src) {
                is Uri -> this.load(src)
                is String -> this.load(src)
                is File -> this.load(src)
                is Drawable -> this.load(src)
                is Int -> this.load(src)
                is ByteArray -> this.load(src)
                is URL -> this.load(src)
                is Bitmap -> this.load(src)
                else -> this.load(src)
            }
        }.apply(reqOptions.dontAnimate()).run {
            // The listener is attached only when one was supplied.
            reqListener?.apply { this@run.listener(this) }
            // into starts the request and binds it to the given ImageView.
            into(target)
        }
    }

    /**
     * 只需要获得加载后的图片，
     * @param context : can be AppCompatActivity/Fragment/Context/View
     * @param src 图片地址
     * @param funOnPublishResult : 回调  （result加载结果，true 加载所图片成功，false反之，resource 图片资源）
     */
    @JvmOverloads
    @JvmStatic
    fun applyImage(
        context: Any?,
        src: Any?,
        reqOptions: RequestOptions = RequestOptions(),
        funOnPublishResult: (result: Boolean, resource: Drawable?) -> Unit
    ) {
        // This is the same context dispatch as in loadImage, so an unsupported or null context
        // throws before any request is built.
        when (context) {
            is View -> GlideApp.with(context)
            is Fragment -> GlideApp.with(context)
            is Activity -> GlideApp.with(context)
            is Context -> GlideApp.with(context)
            else -> throw Exception("Error: UnKnown context ??? ")
        }.run {
            when (src) {
                is Uri -> this.load(src)
                is String -> this.load(src)
                is File -> this.load(src)
                is Drawable -> this.load(src)
                is Int -> this.load(src)
                is ByteArray -> this.load(src)
                is URL -> this.load(src)
                is Bitmap -> this.load(src)
                else -> this.load(src)
            }
        }.apply(reqOptions.dontAnimate()).into(object : CustomTarget<Drawable>() {
            // A successful load is reported as true together with the loaded drawable.
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                funOnPublishResult.invoke(true, resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // A failed load reports false with the error drawable, which may be null.
                funOnPublishResult.invoke(false, errorDrawable)
            }

            // Glide calls this when the target is cleared, so the callback can receive false after
            // an earlier true. The drawable passed is the placeholder, which may be null.
            override fun onLoadCleared(placeholder: Drawable?) {
                funOnPublishResult.invoke(false, placeholder)
            }
        })
    }
}
