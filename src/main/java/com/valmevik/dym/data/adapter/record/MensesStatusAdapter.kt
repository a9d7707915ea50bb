/*
 * Binds choice items to image-and-text cells like the other record adapters, but the caller can
 * set the square image size. Image paths that do not start with "http" get a host prefix before
 * loading. The image is center-cropped both by the ImageView and by the Glide request. Selection
 * only changes the text color and whether the check icon shows. Each bind sets these on both
 * branches, so recycled rows never keep the look of an earlier item.
 */
package com.valmevik.dym.data.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.RequestOptions
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils

/**
 * A null or omitted data source is passed through to the base adapter as-is. The image size
 * defaults to 48dp converted to pixels once when the adapter is built.
 */
class MensesStatusAdapter(context: Context,
                          dataSource: MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>? = ArrayList(),
                          private val imageSize: Int = DensityUtils.toPxDimensionOffset(R.dimen.dp_48))
    : BasicListAdapter<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>(context, R.layout.item_for_menses_record_edit_img_text, dataSource) {

    override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo, position: Int) {
        // The check icon is handled first and depends only on `isSelected`.
        holder.findViewById<ImageView>(R.id.img_check)?.apply {
            visibility = if (data.isSelected) View.VISIBLE else View.GONE
        }

        holder.findViewById<ImageView>(R.id.img)?.apply {
            // The view's scale type and the request's centerCrop are set together so the loaded
            // bitmap fills the square without distortion.
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Relative paths are resolved against the image host
            val url = if (data.imgUrl?.startsWith("http") == true) data.imgUrl else "http://media.example/${data.imgUrl}"
            displayImage(context, url, RequestOptions().centerCrop())
            // The cast requires the image's parent to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            val clp = layoutParams as ConstraintLayout.LayoutParams
            clp.width = imageSize
            clp.height = imageSize
            layoutParams = clp
        }

        holder.findViewById<TextView>(android.R.id.text1)?.apply {
            text = data.content
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(AppUtils.getColorById(context, if (data.isSelected) R.color.pink_500 else R.color.text_primary_color))
            // Pixel units are used because the dimension is already converted to pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_11))

            val clp = layoutParams as ConstraintLayout.LayoutParams
            // Reassigning the params is what makes the changed top margin take effect.
            clp.topMargin = DensityUtils.toPxDimensionOffset(R.dimen.dp_3)
            layoutParams = clp
        }
    }
}
