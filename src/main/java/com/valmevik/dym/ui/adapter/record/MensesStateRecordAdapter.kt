/*
 * Binds each menses choice item into a shared image-and-text row that has a check mark, an icon
 * sized to imageSize and a label whose color follows the item's isSelected flag. The constructor
 * flags decide two things: which resource variant the icon lookup asks for, and whether a selected
 * item gets a circular pink border. Every bind either sets or clears each of these properties, so
 * a recycled row never keeps the state of the item it showed before.
 */
package com.valmevik.dym.ui.adapter.record

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.request.RequestOptions
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo.MensesRecordChoiceItemInfo
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setPadding

class MensesStateRecordAdapter(
    context: Context,
    dataSource: MutableList<MensesRecordChoiceItemInfo>? = mutableListOf(),
    private val imageSize: Int = DensityUtils.toPxDimensionOffset(R.dimen.dp_48),
    private val useOriginRes: Boolean = false,//TODO 判断是否用原始资源还是优化过的图片
    private val hasSelectedBorder: Boolean = false
) : BasicListAdapter<MensesRecordChoiceItemInfo>(
    context,
    R.layout.item_for_menses_record_edit_img_text, dataSource
) {

    override fun bindValue(holder: ViewHolder, data: MensesRecordChoiceItemInfo, position: Int) {
        holder.findViewById<ImageView>(R.id.img_check)?.let {
            it.isVisible = data.isSelected
        }
        holder.findViewById<ImageView>(R.id.img)?.let {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            // The second argument to getResourceId is 1 when useOriginRes is set and 0 otherwise,
            // so the same content string can resolve to two different images.
            it.displayImage(
                it.context,
                ImageAssetManager.getResourceId(data.content, if (useOriginRes) 1 else 0),
                RequestOptions().centerCrop()
            )
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Width and height both take imageSize, which makes the icon square (by default
                // the dp_48 dimension in pixels). Reassigning the params below is what applies the
                // new size, and the cast requires the image's parent to be a ConstraintLayout.
                width = imageSize
                height = imageSize
            }.let { params ->
                it.layoutParams = params
            }
            // Padding and background are cleared to 0 unless border mode is on and the item is
            // selected. This keeps a reused view from showing the previous item's border.
            it.setPadding(if (hasSelectedBorder && data.isSelected) DensityUtils.toPxDimensionSize(R.dimen.dp_1_5) else 0)
            it.setBackgroundResource(if (hasSelectedBorder && data.isSelected) R.drawable.shape_circle_border_pink_500 else 0)
        }
        holder.findViewById<TextView>(android.R.id.text1)?.let {
            // The label shows the same content string that was used to look up the icon.
            it.text = data.content
            it.setSingleLine()
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextColor(
                AppUtils.getColorById(
                    it.context,
                    if (data.isSelected) R.color.pink_500 else R.color.text_primary_color
                )
            )
            // The unit is raw pixels because DensityUtils has already converted the sp dimension.
            // Passing the result as sp would scale it a second time.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.toPxDimension(R.dimen.sp_11)
            )
            (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The top margin is written on every bind, so each row gets the same gap between
                // icon and label whatever the layout declares.
                topMargin = DensityUtils.toPxDimensionOffset(R.dimen.dp_3)
            }.let { params ->
                it.layoutParams = params
            }
        }
    }

}
