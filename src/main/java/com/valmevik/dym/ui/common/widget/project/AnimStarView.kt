/*
 * Draws up to four star bitmaps in fixed slots (one small, two middle, one big), lets each drift
 * by a small random step every time the view draws, and reports taps on them. Callers fill or
 * clear slots with activeStarSprite. The first draw of a sprite sets its origin and position from
 * the view's measured size, and later draws move the position while keeping it near that origin. A
 * down touch on a live star passes a copy to onStarClick, marks the star destroyed and redraws, so
 * it vanishes. Slot order mini, middle1, middle2, big is shared by activation, hit testing,
 * listing and drawing.
 */
package com.valmevik.dym.ui.common.widget.project

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import com.valmevik.dym.R
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import org.joda.time.DateTime
import java.util.Random
import java.util.Timer
import kotlin.math.abs

class AnimStarView : View {

    /**
     * Null means the slot is empty; a destroyed sprite stays in its slot until activeStarSprite
     * replaces or clears it.
     */
    private var _miniStar: StarSprite? = null
    private var _middleStar1: StarSprite? = null
    private var _middleStar2: StarSprite? = null
    private var _bigStar: StarSprite? = null

    private var timer: Timer? = null

    private var paint = Paint()
    /**
     * The fixed seed makes every new view produce the same sequence of steps.
     */
    private var random = Random(100)

    /**
     * Receives a copy made before destroy runs, so the copy still reports isDestroy false and
     * keeps score and nextPickTime.
     */
    var onStarClick:((StarSprite) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr)
    }

    /**
     * Only the layout editor preview fills all four slots here; at runtime slots stay empty until
     * activeStarSprite is called.
     */
    private fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        if (isInEditMode) {
            context?.let {
                _miniStar = generateStar(context,1, StarType.Small)
                _middleStar1 = generateStar(context,2, StarType.Middle)
                _middleStar2 = generateStar(context,3, StarType.Middle)
                _bigStar = generateStar(context,4, StarType.Big)
            }
        }
    }

    /**
     * Position 0 to 3 selects the slot. With isActive true, an index outside that range throws
     * from the array lookup; with isActive false, any index other than 1 to 3 clears the mini
     * slot.
     */
    fun activeStarSprite(position:Int,isActive:Boolean,score:Int,nextPickTime: DateTime?){
        val stars = arrayOf(_miniStar,_middleStar1,_middleStar2,_bigStar)
        //已存在且未销毁的星星保持不变
        if (isActive && stars[position]?.isDestroy == false) {
            // A live star keeps its place and its old score and nextPickTime; the new values
            // passed in are dropped.
            return
        }
        // The tag is position plus one and the type follows the slot, e.g. position 3 gives tag 4
        // and a Big star.
        val star = if (isActive){
            generateStar(context,position + 1,
                when(position) {
                    3 -> StarType.Big
                    1,2 -> StarType.Middle
                    else -> StarType.Small
                },score = score,nextPickTime = nextPickTime)
        }else {
            // Clearing the slot makes drawing, listing and hit testing skip it.
            null
        }
        when (position) {
            1 -> _middleStar1 = star
            2 -> _middleStar2 = star
            3 -> _bigStar = star
            else -> _miniStar = star
        }
    }

    /**
     * Returns live stars in slot order, skipping empty and destroyed slots; the array is empty
     * when none are live.
     */
    fun getActivesStars(): Array<StarSprite> {
        val array = mutableListOf<StarSprite>()
        _miniStar?.let {
            if (!it.isDestroy) {
                array.add(it)
            }
        }

        _middleStar1?.let {
            if (!it.isDestroy) {
                array.add(it)
            }
        }

        _middleStar2?.let {
            if (!it.isDestroy) {
                array.add(it)
            }
        }

        _bigStar?.let {
            if (!it.isDestroy) {
                array.add(it)
            }
        }

        return array.toTypedArray()
    }

    //按照一个固定范围的随机步长来生成轨迹
    private fun generateMoveStepData(): Point {
        // Each axis draws from nextInt(3) on its own: 1 gives the negative step, 2 the positive, 0
        // none. E.g. draws of 1 then 2 give (-3, 3), left and down.
        val mx = when (random.nextInt(3)) {
            1 -> MoveDirection.Left
            2 -> MoveDirection.Right
            else -> MoveDirection.None
        }
        val my = when (random.nextInt(3)) {
            1 -> MoveDirection.Up
            2 -> MoveDirection.Down
            else -> MoveDirection.None
        }
        return Point(mx.value, my.value)
    }


    /**
     * Only ACTION_DOWN is tested. Slots are checked in order, so where stars overlap the earlier
     * slot wins. A hit returns true and consumes the event; misses and all other actions go to the
     * default dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val x = it.x.toInt()
                val y = it.y.toInt()
                val stars = arrayOf(_miniStar,_middleStar1,_middleStar2,_bigStar)
                for( star in stars){
                    star?.let { item->
                        if (!item.isDestroy){
                            if (item.contains(Point(x,y))){
                                onStarClick?.invoke(item.copy())
                                // invalidate triggers a redraw in which drawStar skips the now
                                // destroyed sprite.
                                item.destroy {
                                    invalidate()
                                }
                                return true
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paint field is shared by every sprite, so it is reset before each frame.
        paint.reset()
        paint.isAntiAlias = true
        drawStars(canvas)
    }

    /**
     * The initializer runs only while origin is null and must set position, or the exception below
     * is thrown.
     */
    private fun drawStar(canvas: Canvas, star: StarSprite?, onInitializer: (StarSprite) -> Unit) {
        val it = star?.takeIf { !it.isDestroy } ?: return
        if (it.origin == null) {    //初始化位置
            onInitializer(it)
        }
        if (it.position == null) {
            throw Exception("请先调用[onInitializer]函数初始化[position]")
        }
        //规则步长
        val step = generateMoveStepData()
        // Each axis is accepted or rejected on its own. For a mini star (limit 30) with origin x
        // 100 and position x 130, a step of +3 gives 133 and an offset of 33, so x stays 130 while
        // y may still move. Because the offset is absolute, a star wanders up to its limit either
        // side of its origin and never past the view edges minus its size.
        val next = Point(it.position!!.x + step.x, it.position!!.y + step.y)
        val moved = computeDistance(it.origin!!, next)
        if (moved.x <= it.maxMoveDist && next.x >= 0 && next.x <= measuredWidth - it.width) {
            it.position?.x = next.x
        }
        if (moved.y <= it.maxMoveDist && next.y >= 0 && next.y <= measuredHeight - it.height) {
            it.position?.y = next.y
        }
        //绘制
        it.drawStar(canvas, paint)
    }

    /**
     * Fixed layout relative to the measured size. Each initializer stores origin and a separate
     * position Point, so moving the position never shifts the origin.
     */
    private fun drawStars(canvas: Canvas) {
        //绘制 Mini Star
        drawStar(canvas, _miniStar) {
            // E.g. a 300 by 200 view with a 30 by 30 star gives x = 270 / 3 = 90 and y = 170 / 2 +
            // 10 = 95.
            val x = (measuredWidth - it.width) / 3
            val y = (measuredHeight - it.height) / 2 + it.height / 3
            Point(x, y).apply {
                it.origin = this
                it.position = Point(this.x, this.y)
            }
        }

        //绘制 Middle Star 1
        drawStar(canvas, _middleStar1) {
            val x = (measuredWidth - it.width) / 2
            // Middle star 1 starts at the top edge, centred horizontally.
            val y = 0
            Point(x, y).apply {
                it.origin = this
                it.position = Point(this.x, this.y)
            }
        }

        //绘制 Middle Star 2
        drawStar(canvas, _middleStar2) {
            // Right of centre: for width 300 and star width 37, 150 + 55.5 = 205.5, truncated to
            // 205.
            val x = (measuredWidth / 2 + it.width * 3 / 2f).toInt()
            val y = (measuredHeight - it.height) / 2
            Point(x, y).apply {
                it.origin = this
                it.position = Point(this.x, this.y)
            }
        }

        //绘制 Big Star
        drawStar(canvas, _bigStar) {
            val x = (measuredWidth - it.width) / 2
            // The big star starts on the bottom edge, centred horizontally.
            val y = measuredHeight - it.height
            Point(x, y).apply {
                it.origin = this
                it.position = Point(this.x, this.y)
            }
        }
    }

    private fun restartTimer() {
        releaseTimer()
    }

    /**
     * Cancels and drops the timer; does nothing when none is held.
     */
    private fun releaseTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    fun startStarAnimations() {
        restartTimer()
    }

    fun stopStarAnimations() {
        releaseTimer()
    }

    /**
     * 移动的方向
     */
    private enum class MoveDirection(val value: Int) {
        /**
         * Steps are pixels per draw. Left and Up are negative because canvas x grows to the right
         * and y grows downward.
         */
        Left(value = -3),
        Up(value = -3),
        Right(value = 3),
        Down(value = 3),
        None(value = 0)
    }

    /**
     * 五角星类型
     */
    enum class StarType {
        Small, Middle, Big
    }

    /**
     * 五角星精灵对象
     */
    data class StarSprite(
        val indexTag: Int,
        val starType: StarType,
        val bitmap: Bitmap,
        val maxMoveDist: Int,
        var drawSize: Size,
        var position: Point? = null,
        var origin: Point? = null,
        var isDestroy: Boolean = false,
        var score:Int = 0,
        var nextPickTime:DateTime? = null
    ) : Parcelable {
        /**
         * Fields are read in the exact order writeToParcel writes them. Type and bitmap must be
         * present, while position, origin and nextPickTime may be null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            StarType.valueOf(parcel.readString()!!),
            parcel.readParcelable(StarSprite::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readSize(),
            parcel.readParcelable(StarSprite::class.java.classLoader),
            parcel.readParcelable(StarSprite::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readSerializable() as DateTime?,
        )

        /**
         * Size on screen comes from drawSize, not from the bitmap's own pixel size.
         */
        val width: Int
            get() = drawSize.width

        val height: Int
            get() = drawSize.height

        /**
         * The whole bitmap is the source rectangle and is scaled into the drawSize rectangle at
         * draw time.
         */
        fun getBounds(): Rect {
            return Rect(0, 0, bitmap.width, bitmap.height)
        }

        /**
         * Per-axis absolute offset from origin; (0, 0) until the sprite has been placed.
         */
        fun getMoveDistance(): Point {
            if (origin != null && position != null) {
                return computeDistance(origin!!, position!!)
            }
            return Point(0, 0)
        }

        /**
         * Nothing is drawn until a position exists.
         */
        fun drawStar(canvas: Canvas, paint: Paint) {
            position?.let {
                canvas.drawBitmap(
                    bitmap,
                    getBounds(),
                    Rect(it.x, it.y, it.x + drawSize.width, it.y + drawSize.height),
                    paint
                )
            }
        }

        /**
         * Hits are tested against the drawn rectangle. Rect.contains counts the left and top edges
         * but not the right and bottom ones, and an unplaced sprite never matches.
         */
        fun contains(point: Point): Boolean {
            position?.let {
                return Rect(it.x,it.y,it.x + drawSize.width, it.y + drawSize.height).contains(point.x, point.y)
            }
            return false
        }

        /**
         * The flag is set before the callback runs, so the callback already sees the sprite as
         * destroyed.
         */
        fun destroy(onDestroy:() -> Unit) {
            isDestroy = true
            onDestroy()
        }

        /**
         * The write order must match the Parcel constructor; isDestroy is stored as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(indexTag)
            parcel.writeString(starType.name)
            parcel.writeParcelable(bitmap, flags)
            parcel.writeInt(maxMoveDist)
            parcel.writeSize(drawSize)
            parcel.writeParcelable(position, flags)
            parcel.writeParcelable(origin, flags)
            parcel.writeInt(if (isDestroy) 1 else 0)
            parcel.writeInt(score)
            parcel.writeSerializable(nextPickTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StarSprite> {
            override fun createFromParcel(parcel: Parcel): StarSprite {
                return StarSprite(parcel)
            }

            override fun newArray(size: Int): Array<StarSprite?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * These limits are compared directly with pixel offsets and are not scaled by screen
         * density.
         */
        private const val MINI_MAX_DISTANCE = 30    //Mini Star 移动的最大距离
        private const val MIDDLE_MAX_DISTANCE = 20  //Middle Star 移动的最大距离
        private const val BIG_MAX_DISTANCE = 15     //Big Star 移动的最大距离

        /**
         * E.g. origin (10, 20) and now (7, 26) give (3, 6).
         */
        private fun computeDistance(origin: Point, now: Point): Point {
            return Point(abs(now.x - origin.x), abs(now.y - origin.y))
        }

        @SuppressLint("NonConstantResourceId")
        @JvmStatic
        fun generateStar(context: Context, indexTag:Int,starType: StarType, score: Int = 0,nextPickTime: DateTime? = null): StarSprite {
            // The type alone picks the bitmap, the pixel size from dimension resources, and the
            // movement limit.
            val (resId, size, maxDistance) = when (starType) {
                StarType.Small -> {
                    Triple(
                        R.mipmap.ic_for_travel_main_star_mini, Size(
                            DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_30),
                            DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_30),
                        ),
                        MINI_MAX_DISTANCE
                    )
                }
                StarType.Middle -> {
                    Triple(
                        R.mipmap.ic_for_travel_main_star, Size(
                            DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_37),
                            DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_36),
                        ),
                        MIDDLE_MAX_DISTANCE
                    )
                }
                StarType.Big -> {
                    Triple(
                        R.mipmap.ic_for_travel_main_star_big, Size(
                            DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_47),
                            DensityUtils.getPxDimensionSizeById(context, R.dimen.dp_46),
                        ),
                        BIG_MAX_DISTANCE
                    )
                }
            }
            // The new sprite is unplaced, so its first draw runs the slot initializer in
            // drawStars.
            return StarSprite(
                indexTag = indexTag,
                starType = starType,
                bitmap = AppUtils.getBitmapById(context, resId),
                maxMoveDist = maxDistance, drawSize = size,
                position = null, origin = null,
                isDestroy = false,
                score = score,
                nextPickTime = nextPickTime
            )
        }
    }

}
