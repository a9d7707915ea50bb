/*
 * Shows a list of travel tasks in a RecyclerView where each row is a ComposeView hosting a Compose
 * layout. The adapter creates an empty ComposeView per holder, and each bind sets its content to
 * ItemView with the task at that holder's position. Two lambdas are passed along that forward taps
 * to the registered listener. ItemView draws a stretched background, the title with clamped
 * progress, the reward amount, and a right-hand action picked from the task's options string. Taps
 * are dropped until setOnTravelTaskClick has been called, and recycled holders dispose their
 * composition.
 */
package com.valmevik.dym.ui.adapter.travel

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.valmevik.dym.data.http.travel.TravelTaskInfo
import com.telvilia.framework.adapter.BasicRecyclerAdapter
import android.graphics.Typeface
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 旅行任务适配器
 */
class TravelTaskAdapter @JvmOverloads constructor(
    ctx: Context, dataSource: MutableList<TravelTaskInfo> = mutableListOf()
) : BasicRecyclerAdapter<TravelTaskInfo, TravelTaskAdapter.TravelTaskAdapterViewHolder>(
    ctx,
    dataSource
) {

    //任务点击回调
    interface OnTravelTaskClickListener {

        /**
         * Receives the holder's current adapter position and task when the "领取" button is tapped,
         * which only appears for options "dis_receive".
         */
        fun onGetCoin(position: Int, data: TravelTaskInfo)

        /**
         * Receives the holder's current adapter position and task when the "前往" button is tapped,
         * which only appears for options "jump_page".
         */
        fun onGoForward(position: Int, data: TravelTaskInfo)
    }

    /**
     * Only one listener is held, and each set replaces the last; the click lambdas use a safe
     * call, so taps do nothing while this is null.
     */
    private var listener: OnTravelTaskClickListener? = null

    fun setOnTravelTaskClick(listener: OnTravelTaskClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): TravelTaskAdapterViewHolder {
        // The view is created empty with the adapter's context; its content is only supplied later
        // by setItemValues during binding.
        return TravelTaskAdapterViewHolder(ComposeView(context))
    }

    override fun onBindViewHolder(holder: TravelTaskAdapter.TravelTaskAdapterViewHolder, position: Int) {
        // The task is looked up by the holder's bindingAdapterPosition rather than the position
        // argument.
        holder.setItemValues(dataSource[holder.bindingAdapterPosition])
    }

    override fun onViewRecycled(holder: TravelTaskAdapterViewHolder) {
        // Releases the row's composition when RecyclerView recycles the holder; the next bind
        // calls setContent again, which builds a fresh one.
        holder.composeView.disposeComposition()
        super.onViewRecycled(holder)
    }

    inner class TravelTaskAdapterViewHolder(
        val composeView: ComposeView,
    ) : RecyclerView.ViewHolder(composeView) {

        init {
            // With this strategy the composition survives the view being detached while scrolling
            // and is only torn down when the view tree's lifecycle is destroyed; per-row cleanup
            // on reuse comes from onViewRecycled instead.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        /**
         * Called on every bind and replaces the whole content; the lambdas capture itemData but
         * read bindingAdapterPosition at click time, so the reported position reflects where the
         * row sits when tapped.
         */
        fun setItemValues(itemData: TravelTaskInfo) {
            composeView.setContent {
                ItemView(
                    itemData,
                    {
                        listener?.onGetCoin(bindingAdapterPosition, itemData)
                    },
                    {
                        listener?.onGoForward(bindingAdapterPosition, itemData)
                    }
                )
            }
        }

    }
}

/**
 * Lays out one task row whose height follows its width through a fixed aspect ratio, so a 360 wide
 * row is about 92.25 high. A background image is drawn first and everything else overlays it. The
 * row beneath is split 0.7 to 0.3 by weight between a text column and an action area. The click
 * callbacks default to no-ops, so the preview can call this without handlers.
 */
@Composable
private fun ItemView(
    data: TravelTaskInfo, onGetCoin: () -> Unit = {},
    onGoForward: () -> Unit = {},
) =
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3.902439024390244f)
    ) {
        // FillBounds stretches the drawable to the box without keeping its proportions; it is
        // loaded through AppCompatResources and wrapped by rememberDrawablePainter.
        Image(
            painter = rememberDrawablePainter(
                AppCompatResources.getDrawable(
                    LocalContext.current,
                    R.mipmap.bg_for_travel_task_item
                )
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Padding is applied only at start and top before filling, so the content area is inset
        // from those two edges of the background.
        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_12),
                    top = dimensionResource(id = R.dimen.dp_8)
                )
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(0.7f)
                    .fillMaxHeight()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_12),
                        vertical = dimensionResource(id = R.dimen.dp_8)
                    ),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Null counts become 0 and a null title becomes empty. For example, 5 done of 3
                // required shows "(3/3)", and both counts null show "(0/0)". The text is kept to a
                // single line.
                Text(
                    buildString {
                        append(data.title ?: "")
                        // the shown progress never exceeds the required count
                        append(
                            " (${
                                ((data.userJobCompleteNums ?: 0).let {
                                    if (it < (data.jobCompleteNums ?: 0)) it else (data.jobCompleteNums ?: 0)
                                })
                            }/${data.jobCompleteNums ?: 0})"
                        )
                    },
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                    maxLines = 1
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The star icon is tinted orange with a color filter and nudged up 2dp so it
                    // lines up with the reward text beside it.
                    Image(
                        painter = painterResource(id = R.mipmap.bg_for_travel_thing_item_star),
                        contentDescription = "星星",
                        modifier = Modifier
                            .offset(y = -dimensionResource(id = R.dimen.dp_2))
                            .size(dimensionResource(id = R.dimen.dp_13)),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(color = colorResource(id = R.color.orange_150))
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_3)))
                    // A null reward count shows as "+0星光".
                    Text(
                        "+${data.nums ?: 0}星光",
                        color = colorResource(id = R.color.purple_150),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }
            }
            // The action area is shifted 3dp down and stacks the optional received stamp behind a
            // centred button column.
            Box(
                modifier = Modifier
                    .offset(y = dimensionResource(id = R.dimen.dp_3))
                    .weight(0.3f)
                    .fillMaxHeight()
            ) {
                // Only the "received" state draws this stamp at the top-right; the button switch
                // below has no branch for it, so such rows show the stamp and no button.
                if (data.options == "received") {
                    Image(
                        painter = painterResource(id = R.mipmap.bg_for_travel_task_item_got),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(y = -dimensionResource(id = R.dimen.dp_2))
                            .width(dimensionResource(id = R.dimen.dp_66))
                            .height(dimensionResource(id = R.dimen.dp_57)),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The button is chosen by an exact string match on options; null or any
                    // unlisted value falls to the empty branch and leaves the area blank.
                    when (data.options) {
                        "null_page" -> {
                            // This grey "未完成" button is given no onClick here, so it triggers
                            // neither listener callback.
                            CommonButtonView(
                                modifier = Modifier
                                    .width(dimensionResource(id = R.dimen.dp_71))
                                    .height(dimensionResource(id = R.dimen.dp_31)),
                                text = "未完成",
                                backgroundColor = colorResource(id = R.color.grey_100),

                                borderColor = colorResource(id = R.color.grey_300),
                                textColor = colorResource(id = R.color.white)
                            )
                        }
                        "jump_page" -> {
                            // Tapping this forwards to onGoForward, which the adapter routes to
                            // the listener's onGoForward.
                            CommonButtonView(
                                modifier = Modifier
                                    .width(dimensionResource(id = R.dimen.dp_71))
                                    .height(dimensionResource(id = R.dimen.dp_31)),
                                text = "前往",
                                backgroundColor = colorResource(id = R.color.pink_500),

                                borderColor = colorResource(id = R.color.pink_600),
                                textColor = colorResource(id = R.color.white),

                                onClick = { onGoForward() }
                            )
                        }
                        "dis_receive" -> {
                            // This button has a transparent fill with a pink border and text;
                            // tapping it forwards to onGetCoin and on to the listener's onGetCoin.
                            CommonButtonView(
                                modifier = Modifier
                                    .width(dimensionResource(id = R.dimen.dp_71))
                                    .height(dimensionResource(id = R.dimen.dp_31)),
                                text = "领取",
                                backgroundColor = Color.Transparent,

                                borderColor = colorResource(id = R.color.pink_500),
                                textColor = colorResource(id = R.color.pink_500),

                                onClick = { onGetCoin() }
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

/**
 * Stacks one row for each of the four handled options values, using the default no-op callbacks;
 * the "received" sample has 5 done of 3 required, so it shows the clamped "(3/3)".
 */
@Preview
@Composable
private fun PreviewItemView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ItemView(
            TravelTaskInfo(
                options = "dis_receive",
                description = "新人领取积分奖励",
                title = "新人领取",
                nums = 40,
                userJobCompleteNums = 3,
                jobCompleteNums = 3,
            )
        )
        ItemView(
            TravelTaskInfo(
                options = "received",
                description = "新人领取积分奖励",
                title = "新人领取",
                nums = 40,
                userJobCompleteNums = 5,
                jobCompleteNums = 3,
            )
        )
        ItemView(
            TravelTaskInfo(
                options = "jump_page",
                description = "新人领取积分奖励",
                title = "新人领取",
                nums = 40,
                userJobCompleteNums = 0,
                jobCompleteNums = 3,
            )
        )
        ItemView(
            TravelTaskInfo(
                options = "null_page",
                description = "新人领取积分奖励",
                title = "新人领取",
                nums = 40,
                userJobCompleteNums = 1,
                jobCompleteNums = 3,
            )
        )
    }
}
