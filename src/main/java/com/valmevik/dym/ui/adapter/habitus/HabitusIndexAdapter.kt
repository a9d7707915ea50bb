/*
 * Shows one row per habit record with two stacked icons, switched by scaling one to 1 and the
 * other to 0 rather than by visibility; isSign == 1 shows the signed icon. A tap hands onItemClick
 * the row's position, the signed icon's screen point, the record and a callback. When the caller
 * invokes that callback with the updated record, the holder animates the icon swap, stores the new
 * record in dataSource and rebinds the row when the animation ends.
 */
package com.valmevik.dym.ui.adapter.habitus

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewHolderViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.data.http.habitus.MyHabitusRecordItemInfo
import com.valmevik.dym.databinding.ItemForHabitusIndexBinding
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.getLocationOnScreen as getLocationPointOnScreen
import com.telvilia.framework.utils.view.setOnSingleTapListener

class HabitusIndexAdapter(
    ctx: Context,
    dataSource: MutableList<MyHabitusRecordItemInfo> = mutableListOf()
) : BasicRecyclerAdapter<MyHabitusRecordItemInfo, HabitusIndexAdapter.HabitusIndexAdapterViewHolder>(ctx, dataSource) {

    /**
     * The owner must call the last argument with the resulting record; if it does not, no
     * animation runs and dataSource keeps the old entry.
     */
    var onItemClick: ((position: Int, startPoint: Point, recordItemInfo: MyHabitusRecordItemInfo, callback: (afterValue: MyHabitusRecordItemInfo) -> Unit) -> Unit)? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HabitusIndexAdapterViewHolder {
        return HabitusIndexAdapterViewHolder(layoutInflater.inflate(R.layout.item_for_habitus_index, parent, false))
    }

    override fun onBindViewHolder(holder: HabitusIndexAdapterViewHolder, position: Int) {
        // Reads the holder's current bindingAdapterPosition instead of the position argument.
        holder.setItemValue(dataSource[holder.bindingAdapterPosition])
    }

    inner class HabitusIndexAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val itemBinding: ItemForHabitusIndexBinding by ViewHolderViewBinding(ItemForHabitusIndexBinding::class.java)

        fun setItemValue(itemData: MyHabitusRecordItemInfo) {
            itemBinding.imgIconDisable.apply {
                // The disabled icon is full size for any isSign value other than 1, for example 0
                // or 2.
                scaleX = if (itemData.isSign != 1) 1f else 0f
                scaleY = if (itemData.isSign != 1) 1f else 0f

                displayOvalImage(itemView.context, itemData.iconInfo?.discheckedUrl)
            }

            itemBinding.imgIcon.apply {
                scaleX = if (itemData.isSign == 1) 1f else 0f
                scaleY = if (itemData.isSign == 1) 1f else 0f

                displayOvalImage(itemView.context, itemData.iconInfo?.url)
            }

            itemBinding.tvTitle.text = itemData.habitName
            itemBinding.tvDescription.text = "已坚持${itemData.count}天"

            // The listener is replaced on every bind, so it captures the record that is currently
            // bound.
            itemBinding.root.setOnSingleTapListener { onHabitusItemClick(itemBinding, itemData) }
        }

        fun onHabitusItemClick(binding: ItemForHabitusIndexBinding, itemData: MyHabitusRecordItemInfo) {
            // The sound plays only while the bound record is unsigned.
            if (itemData.isSign != 1)
                SoundEffectsTool.singleton().playHabitusSignSoundEffect()

            // Which icon shrinks depends on the old record, not on newValue: for an unsigned row,
            // imgIconDisable shrinks and then imgIcon grows.
            onItemClick?.invoke(bindingAdapterPosition, binding.imgIcon.getLocationPointOnScreen(), itemData) { newValue ->
                // Shrink the currently shown icon, then grow the other one
                val animatorSet = ObjectAnimator.ofPropertyValuesHolder(
                    if (itemData.isSign != 1) binding.imgIconDisable else binding.imgIcon,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                )

                val animatorSet2 = ObjectAnimator.ofPropertyValuesHolder(
                    if (itemData.isSign != 1) binding.imgIcon else binding.imgIconDisable,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                )


                val animatorSetFinal = AnimatorSet().apply {
                    // AnimatorSet passes this duration to each child, so a signed result plays a
                    // 220 ms shrink followed by a 220 ms grow. An unsigned result uses zero
                    // duration, so the swap is not visibly animated.
                    duration = if (newValue.isSign != 1) 0L else 220L

                    interpolator = LinearInterpolator()
                    playSequentially(animatorSet, animatorSet2)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // lavEffect plays only when the new record is signed.
                            if (newValue.isSign == 1)
                                binding.lavEffect.playAnimation()
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}

                    })
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        // Scales are reset from newValue whatever path was animated. For example,
                        // an unsigned-to-unsigned result first grows imgIcon and then snaps back
                        // to showing imgIconDisable.
                        override fun onAnimationEnd(animation: Animator) {
                            binding.imgIconDisable.apply {
                                scaleX = if (newValue.isSign != 1) 1f else 0f
                                scaleY = if (newValue.isSign != 1) 1f else 0f
                            }

                            binding.imgIcon.apply {
                                scaleX = if (newValue.isSign == 1) 1f else 0f
                                scaleY = if (newValue.isSign == 1) 1f else 0f
                            }
                            // Rebinds the row. In the 220 ms case, dataSource already holds
                            // newValue by this point, because the assignment below runs right
                            // after start().
                            this@HabitusIndexAdapter.notifyItemChanged(bindingAdapterPosition)
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}

                    })
                }


                animatorSetFinal.start()
                // Replaces the entry at the position that is current when the callback runs, so
                // rebinds and later taps see newValue.
                dataSource[bindingAdapterPosition] = newValue
            }
        }
    }
}
