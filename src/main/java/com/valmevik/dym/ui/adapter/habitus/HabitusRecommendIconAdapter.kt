/*
 * Binds each RecommendHabitusInfo into the shared image-plus-text item layout and restyles that
 * layout as a compact icon tile. It hides the check mark and sizes the image as a 38dp square
 * showing the info's icon URL as an oval image. The title is shown as one 11sp line with a 5dp top
 * margin.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.RecommendHabitusInfo
import com.telvilia.framework.adapter.BasicListAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.DensityUtils

class HabitusRecommendIconAdapter(ctx: Context,dataSource:MutableList<RecommendHabitusInfo>) : BasicListAdapter<RecommendHabitusInfo>(ctx, R.layout.item_for_simple_img_text, dataSource) {
    override fun bindValue(holder: ViewHolder, data: RecommendHabitusInfo, position: Int) {
        // The item is read from dataSource by position; the data parameter is not used.
        val info = dataSource[position]

        holder.findViewById<ImageView>(R.id.img_check)?.apply {
            visibility = View.GONE
        }

        holder.findViewById<ImageView>(R.id.img)?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                width = DensityUtils.toPxDimensionSize(R.dimen.dp_38)
                height = DensityUtils.toPxDimensionSize(R.dimen.dp_38)
                // Assigning layoutParams back makes the view pick up the new 38dp size; changing
                // the fields alone does not request a new layout.
                layoutParams = this
            }
            displayOvalImage(context,info.iconInfo?.url)
        }

        holder.findViewById<TextView>(android.R.id.text1)?.apply {
            text = info.title

            // setSingleLine and maxLines together keep long titles from wrapping and changing the
            // tile height.
            setSingleLine()
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_11))
            setTextColor(AppUtils.getColorById(context, R.color.text_primary_color))

            // Only the top margin is replaced; left, right and bottom keep the values the layout
            // already had.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(leftMargin,
                    DensityUtils.toPxDimensionSize(R.dimen.dp_5),
                    rightMargin,
                    bottomMargin)
            }
        }
    }
}
