/*
 * Shows the first main-screen guide overlay, with a score label pushed below the status bar, up to
 * four star images at fixed slots and a Compose-drawn two-line introduction. Each star image
 * stores the sprite it shows in its view tag. activeStars fills the tags and reveals the images,
 * getActiveStars reads them back, and the click listeners hand them to the caller. The overlay
 * consumes taps on itself so they do not reach views underneath. Callers position the star anchor
 * with a pixel point. TextIntroduce builds the introduction line from text, small icons and
 * underlined labels.
 */
package com.valmevik.dym.ui.travel.guide

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.valmevik.dym.R
import com.valmevik.dym.data.extra.AnimateStarSprite
import com.telvilia.framework.utils.app.AppUtils
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 主界面的引导 0 界面
 */
class TravelMainGuide0View : FrameLayout {

    // 分数
    private var tvScore: TextView? = null
    /**
     * Created only outside the layout editor and added to the fl_container frame, so it stays null
     * in edit mode.
     */
    private var cvIntroduce: ComposeView? = null

    // 星星容器
    private var starAnchor: View? = null

    /**
     * Each star image holds at most one sprite in its tag; the tag is what the click and query
     * methods read.
     */
    private var imgMiniStar: ImageView? = null
    private var imgMiddleStar1: ImageView? = null
    private var imgMiddleStar2: ImageView? = null
    private var imgBigStar: ImageView? = null

    private fun init(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.view_travel_main_guide_0, null, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 拦截点击，避免穿透到下层界面
        setOnClickListener { }

        findViewById<TextView>(R.id.tv_guide_star_score)?.also {
            tvScore = it
            // 添加间距，适应刘海
            (tvScore?.layoutParams as ConstraintLayout.LayoutParams).also { layoutParams ->
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + AppUtils.getStatusBarHeight(ctx),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                it.layoutParams = layoutParams
            }
        }

        // 加载星星
        starAnchor = findViewById(R.id.v_guide_anchor_star)
        imgMiniStar = findViewById(R.id.img_guide_mini_star)
        imgMiddleStar1 = findViewById(R.id.img_guide_middle_star1)
        imgMiddleStar2 = findViewById(R.id.img_guide_middle_star2)
        imgBigStar = findViewById(R.id.img_guide_big_star)

        // ComposeView is skipped in the layout editor, so the rest of the overlay can still be
        // previewed there without composing content.
        if (!isInEditMode) {
            cvIntroduce = ComposeView(ctx)
            findViewById<FrameLayout>(R.id.fl_container).addView(
                cvIntroduce,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    this.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
            )
            cvIntroduce?.setContent { TextIntroduce() }
        }
    }

    /**
     * A null score is shown as "0".
     */
    fun setScore(score: Int?) {
        tvScore?.text = (score ?: 0).toString()
    }

    /**
     * 设置固定的星星锚点的位置
     */
    fun setStarContainerLocation(location: Point): TravelMainGuide0View = apply {
        // 设置顶部锚点
        starAnchor?.apply {
            // x becomes the start margin and y the top margin, for example (120, 300) puts the
            // anchor 120 px from the start edge and 300 px from the top, assuming it is
            // constrained to the start and top.
            val layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginStart = location.x
                this.topMargin = location.y
            }
            this@apply.layoutParams = layoutParams
        }
    }

    /**
     * 告知控件需要显示的星星
     */
    fun activeStars(stars: Array<AnimateStarSprite>) {
        // 显示对应的星星
        stars.forEach {
            // indexTag 1, 2 and 3 select the mini and two middle slots, and any other value, such
            // as 0 or 7, falls to the big star; when two sprites share a slot, the later one in
            // the array replaces the earlier one's tag.
            when (it.copy().indexTag) {
                1 -> {
                    imgMiniStar?.isInvisible = false
                    imgMiniStar?.tag = it
                }
                2 -> {
                    imgMiddleStar1?.isInvisible = false
                    imgMiddleStar1?.tag = it
                }
                3 -> {
                    imgMiddleStar2?.isInvisible = false
                    imgMiddleStar2?.tag = it
                }
                else -> {
                    imgBigStar?.isInvisible = false
                    imgBigStar?.tag = it
                }
            }
        }
    }

    /**
     * 注册显示时星星被点击事件
     */
    fun setOnStarClick(onClick: (AnimateStarSprite) -> Unit) {
        // Each listener reads the tag at tap time, so a later activeStars call changes which
        // sprite is delivered without registering the listeners again.
        imgMiniStar?.setOnClickListener {
            onClick(imgMiniStar?.tag as AnimateStarSprite)
        }
        imgMiddleStar1?.setOnClickListener {
            onClick(imgMiddleStar1?.tag as AnimateStarSprite)
        }
        imgMiddleStar2?.setOnClickListener {
            onClick(imgMiddleStar2?.tag as AnimateStarSprite)
        }
        imgBigStar?.setOnClickListener {
            onClick(imgBigStar?.tag as AnimateStarSprite)
        }
    }

    /**
     * 获取当前显示的星星
     */
    fun getActiveStars(): List<AnimateStarSprite> {
        // The result follows the slot order mini, middle 1, middle 2, big, and keeps only tags
        // holding a sprite whose isDestroy is false, so it is empty when no star has been
        // activated.
        val views = arrayOf(imgMiniStar, imgMiddleStar1, imgMiddleStar2, imgBigStar)
        return views.filter {
            it?.tag != null && it.tag is AnimateStarSprite && !(it.tag as AnimateStarSprite).isDestroy
        }.map {
            it?.tag as AnimateStarSprite
        }
    }

    var onNoneStar: (() -> Unit)? = null

    /**
     * All four constructors route to init with the given attrs and defStyleAttr.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(context, attrs, defStyleAttr)
    }
}

/**
 * Lays out two left-aligned lines: a row of text, a mini-star icon, an underlined label, more
 * text, a staging-post icon and a second underlined label, then a sentence below it.
 */
@Composable
fun TextIntroduce() {
    // A single colour, size and serif family are shared by every text piece, so both lines render
    // in one style.
    val textSelectedColor = colorResource(id = R.color.text_primary_color)
    val textSelectedSize = fontDimensionResource(id = R.dimen.sp_13)
    val textFont = FontFamily(Typeface.SERIF)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = "发现了",
                color = textSelectedColor,
                fontSize = textSelectedSize,
                fontFamily = textFont
            )
            // Both icons are forced to 18 dp squares with FillBounds, so they stretch rather than
            // keep their aspect ratio.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_travel_main_star_mini),
                contentDescription = "星光",
                Modifier.size(dimensionResource(id = R.dimen.dp_18)),
                contentScale = ContentScale.FillBounds
            )
            UnderlineText(
                Modifier.wrapContentSize(),
                "星光",
                color = textSelectedColor,
                fontSize = textSelectedSize,
                fontFamily = textFont,
            )
            Text(
                text = "，可用于",
                color = textSelectedColor,
                fontSize = textSelectedSize,
                fontFamily = textFont
            )
            Image(
                painter = painterResource(id = R.mipmap.bg_for_travel_main_guide_0_staging_post),
                contentDescription = "补给站",
                Modifier.size(dimensionResource(id = R.dimen.dp_18)),
                contentScale = ContentScale.FillBounds
            )
            UnderlineText(
                Modifier.wrapContentSize(),
                "补给站",
                color = textSelectedColor,
                fontSize = textSelectedSize,
                fontFamily = textFont,
            )
        }
        // A 1.5 dp gap separates the icon row from the second line.
        Spacer(Modifier.height(dimensionResource(id = R.dimen.dp_1_5)))
        Text(
            text = "兑换物品啦，点击星光收集吧",
            color = textSelectedColor,
            fontSize = textSelectedSize,
            fontFamily = textFont
        )
    }

}


/**
 * Renders the introduction alone in a 300 by 32 dp box for the editor preview.
 */
@Preview("", showBackground = true, widthDp = 300, heightDp = 32)
@Composable
private fun PreviewTextIntroduce() {

    TextIntroduce()

}
