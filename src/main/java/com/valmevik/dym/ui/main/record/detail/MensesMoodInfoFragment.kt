/*
 * Shows one day's mood record on the menses record screen, inside a Compose view hosted by a
 * view-binding fragment. The fragment reads the chosen date and the mood info from a view model it
 * shares with the host activity, and passes them to ContentView. ContentView draws the decorated
 * card frame and hands its body slot either the empty-state view, the filled mood view, or an
 * inflated "future date" layout. Edits are only allowed for the user's own records (relation type
 * None); they open a mood editor through an activity-result launcher, and the host activity
 * refreshes when the editor returns.
 */
package com.valmevik.dym.ui.main.record.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.contract.MoodRecordActivityResultContract
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.databinding.FragmentMensesMoodInfoBinding
import com.valmevik.dym.databinding.ViewMensesRecordInfoFutureNotComeBinding
import com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel
import com.valmevik.dym.utils.base.isFutureDate
import com.telvilia.framework.utils.view.showToastMessage
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width

class MensesMoodInfoFragment : BaseFragment() {

    /**
     * Factory with no arguments: the fragment takes no bundle and gets all its data from the
     * activity-scoped view model.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MensesMoodInfoFragment {
            return MensesMoodInfoFragment()
        }
    }

    /**
     * Binding created through the FragmentViewBinding delegate. onCreateView reads it directly, so
     * the delegate must be able to inflate on first access.
     */
    private val binding: FragmentMensesMoodInfoBinding by FragmentViewBinding(
        FragmentMensesMoodInfoBinding::class.java,
        this
    )

    /** viewmodel */
    private val viewModel by activityViewModels<MensesRecordInfoViewModel>()

    /**
     * Registered as a field initializer so it exists before the fragment is created, which
     * registerForActivityResult requires. The callback casts the host to MensesRecordInfoActivity,
     * so this fragment can only live in that activity; any other host throws ClassCastException
     * when a result comes back.
     */
    private val editMoodNoteLauncher =
        registerForActivityResult(MoodRecordActivityResultContract()) {
            //需要刷新数据
            (requireActivity() as MensesRecordInfoActivity).onRefreshEvent()
        }

    /**
     * The whole UI is Compose content set on cvMood. The return type is narrowed to
     * ConstraintLayout, which is the binding's root type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding.cvMood.setContent {
            ShowContentView()
        }
        return binding.root
    }

    /**
     * observeAsState recomposes this view whenever the view model posts a new date or mood info.
     * Before the first value arrives, both are null.
     */
    @Composable
    private fun ShowContentView() {
        val time = viewModel.curChooseDate.observeAsState()
        val moodInfo = viewModel.userMoodInfo.observeAsState()
        val currentRelationType = UserGlobalConfig.currentRelationType
        val isMyMood = currentRelationType == UserRelationType.None
        // Arguments: canEdit is true only for the user's own data, and decorations show unless the
        // date is in the future. The pencil callback exists only when mood info has loaded. It
        // opens the editor in edit mode (false), while the empty view's button opens it in create
        // mode.
        ContentView(
            Modifier.fillMaxWidth(),
            isMyMood,
            !(time.value?.let { it.isFutureDate() } ?: false),
            moodInfo.value?.let {
                {
                    onEditMoodNote(false)
                }

            }
        ) { modifier ->
            //todo 这里并没有把对方看的数据做到隐藏
            val isDiaryEnabled =
                (UserGlobalConfig.currentRelationType == UserRelationType.None) ||
                        (UserGlobalConfig.currentRelationType != UserRelationType.None &&
                                UserGlobalConfig.relationPartnerInfo?.isDiaryEnabled == true)
            // A null date is treated like a past date. For example, before curChooseDate loads,
            // the empty or mood view shows rather than the future layout.
            if (time.value == null || !time.value!!.isFutureDate()) {
                //不是未来日期
                if (moodInfo.value?.content.isNullOrEmpty() && moodInfo.value?.infos.isNullOrEmpty()) {
                    // The empty state is used only when both the note text and the infos list are
                    // null or empty. If either one has data, the filled view is shown.
                    MoodEmptyContentView(modifier, isMyMood) {
                        onEditMoodNote(true)
                    }
                } else {
                    // The mood name comes from the first entry of infos. The note text is replaced
                    // with null, shown as blank, when the partner has diaries turned off. The
                    // image slot is filled by MensesMoodInfoFragmentComposables.lambda_1 instead
                    // of the default icon mapping.
                    MoodContentView(modifier,
                        moodInfo.value?.infos?.firstOrNull()?.content,
                        if (isDiaryEnabled) {
                            moodInfo.value?.content
                        } else {
                            null
                        }, MensesMoodInfoFragmentComposables.lambda_1)
                }
            } else {
                //是未来日期
                AndroidViewBinding(ViewMensesRecordInfoFutureNotComeBinding::inflate)
            }
        }
    }

    /**
     * Shared entry point for both create and edit. Any non-None relation type gets a toast and
     * stops here, so no analytics fire and nothing is launched for a partner's record.
     */
    private fun onEditMoodNote(isCreate: Boolean) {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法查看")
            return
        }
        if (isCreate) {
            AnalyticsTracker.singleton().trackClickAddMensesCalendarRecord(1)
        } else {
            AnalyticsTracker.singleton().trackClickChangeMensesRecord(4)
        }
        //新增等界面
        editMoodNoteLauncher.launch(viewModel.curChooseDateValue)
        // Called right after launch so the new activity slides in from the right, replacing the
        // default transition.
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
    }


}

/**
 * Card frame with a body slot. The optional grass, pencil, background and cactus images are
 * positioned around the body through ConstraintLayout references. hasDecoration switches all four
 * images, and the pencil also needs canEdit and a non-null onNoteEdit. Because the body's top
 * links to the grass bottom, the body's vertical position depends on where the grass reference
 * sits.
 */
@Composable
fun ContentView(
    modifier: Modifier = Modifier,
    canEdit: Boolean = true,
    hasDecoration: Boolean = true,
    onNoteEdit: (() -> Unit)? = null,
    body: @Composable (modifier: Modifier) -> Unit
) {
    ConstraintLayout(modifier) {
        // All five references are created even when decorations are hidden. Only the ones whose
        // composables are emitted get constraints applied.
        val (grass, pencil, cactus, background, content) = createRefs()
        val dp12 = dimensionResource(id = R.dimen.dp_12)
        val dp15 = dimensionResource(id = R.dimen.dp_15)
        val dp28 = dimensionResource(id = R.dimen.dp_28)
        val dp40 = dimensionResource(id = R.dimen.dp_40)
        val dp44 = dimensionResource(id = R.dimen.dp_44)
        //草
        if (hasDecoration) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_grass),
                contentDescription = "草",
                modifier = Modifier
                    .constrainAs(grass) {
                        top.linkTo(parent.top)
                        // The grass sits at the top and is inset 28dp from the card's end. It is
                        // the vertical anchor for both the pencil and the card.
                        end.linkTo(content.end, margin = dp28)
                    }
                    .width(R.dimen.dp_86)
                    .height(R.dimen.dp_47)
            )
        }
        //画笔，仅在可编辑且有点击回调时显示
        if (hasDecoration && canEdit && onNoteEdit != null) {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_pencil),
                contentDescription = "画笔",
                modifier = Modifier
                    .constrainAs(pencil) {
                        // The pencil's bottom lines up with the grass bottom, so it rests on the
                        // card's top edge at the card's start.
                        bottom.linkTo(grass.bottom)
                        start.linkTo(content.start)
                    }
                    .width(R.dimen.dp_61)
                    .height(R.dimen.dp_18)
                    .pointerInput(Unit) {
                        // Only a tap on this image starts editing. The card itself has no click
                        // handler.
                        detectTapGestures { onNoteEdit() }
                    }
            )
        }
        //背景
        if (hasDecoration) {
            Image(
                painter = painterResource(id = R.mipmap.bg_for_menses_mood_info_content),
                contentDescription = "背景",
                modifier = Modifier.constrainAs(background) {
                    start.linkTo(content.start)
                    end.linkTo(content.end)
                    top.linkTo(content.top)
                    bottom.linkTo(content.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                contentScale = ContentScale.FillBounds
            )
        }
        //内容卡片
        body(
            Modifier
                .constrainAs(content) {
                    // The body stretches across the parent's width. It starts 12dp below the grass
                    // and leaves 40dp at the bottom for the cactus to hang into.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(grass.bottom, margin = dp12)
                    bottom.linkTo(parent.bottom, margin = dp40)
                    width = Dimension.fillToConstraints
                }
                .padding(start = dimensionResource(id = R.dimen.dp_8), end = dimensionResource(id = R.dimen.dp_5), bottom = dimensionResource(id = R.dimen.dp_12))
                .background(Color.White, shape = RoundedCornerShape(dp15))
                .border(1.dp, Color(0xFFDAE8F6), shape = RoundedCornerShape(dp15))
        )
        //仙人掌
        if (hasDecoration) {
            // The cactus is composed after the body, so it draws on top of the card edge. Its top
            // links to the card's bottom, inset 44dp from the end.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_cactus),
                contentDescription = "仙人掌",
                modifier = Modifier
                    .constrainAs(cactus) {
                        top.linkTo(content.bottom)
                        end.linkTo(content.end, margin = dp44)
                    }
                    .width(R.dimen.dp_59)
                    .height(R.dimen.dp_97)
            )
        }
    }
}

/**
 * Filled mood view. imageBuilder runs inside the Column scope, so it can use align. The default
 * builder maps the five known mood names to icons, and any other name, including null, falls back
 * to the "none" icon. Callers can replace it, as the fragment does.
 */
@Composable
fun MoodContentView(
    modifier: Modifier = Modifier,
    moodName: String?,
    moodNote: String?,
    imageBuilder: @Composable ColumnScope.(moodName: String?) -> Unit = {
        // 默认展示表情图标
        val imageValue = when (moodName) {
            "开心" -> R.mipmap.ic_note_mood_hahappy
            "害羞" -> R.mipmap.ic_note_mood_shy
            "疑惑" -> R.mipmap.ic_note_mood_confused
            "微无语" -> R.mipmap.ic_note_mood_nosay
            "大哭" -> R.mipmap.ic_note_mood_cry
            else -> R.mipmap.ic_note_mood_none
        }
        Image(
            painter = painterResource(id = imageValue),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(dimensionResource(id = R.dimen.dp_96)),
            contentDescription = "表情")
    }
) {
    //心情记录
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The 41dp top space leaves room for the decorations that overlap the card's top edge in
        // ContentView.
        Spacer(modifier = Modifier.height(R.dimen.dp_41))

        // 表情 图片
        imageBuilder.invoke(this, moodName)

        // A null moodName shows the prompt text in place of a mood label, so the layout height
        // does not change.
        Spacer(modifier = Modifier.height(R.dimen.dp_6))
        //心情
        UnderlineText(
            Modifier.wrapContentSize().align(Alignment.CenterHorizontally),
            moodName ?: "今天心情如何？",
            colorResource(id = R.color.purple_150),
            fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        //分割线
        Image(
            painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_stone_divider),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_7),
                    end = dimensionResource(id = R.dimen.dp_7),
                    bottom = dimensionResource(id = R.dimen.dp_7),
                    top = dimensionResource(id = R.dimen.dp_12)
                )
                .fillMaxWidth()
                .aspectRatio(608 / 32f),
            contentDescription = "石头分割线")
        //心情描述
        Text(
            text = moodNote.orEmpty(),
            modifier = Modifier.padding(vertical = 0.dp, horizontal = dimensionResource(id = R.dimen.dp_20)).fillMaxWidth(),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF),
            lineHeight = fontDimensionResource(R.dimen.sp_18),
            color = colorResource(id = R.color.text_primary_color)
        )
        // The duck and cloud form the card's footer. Bottom alignment keeps their lower edges
        // level even though the two images have different ratios.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
            //鸭子
            Image(
                painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_duck),
                contentDescription = "鸭子",
                modifier = Modifier
                    .offset(x = -dimensionResource(id = R.dimen.dp_4), y = 0.dp)
                    .width(R.dimen.dp_53)
                    .aspectRatio(53f / 59f)
                    .zIndex(10000f))

            // The weighted spacer takes the leftover width, which pushes the cloud to the end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            //云朵
            Image(
                painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_editor_cloud),
                modifier = Modifier
                    .width(R.dimen.dp_241)
                    .aspectRatio(241f / 72f),
                contentDescription = "云朵")

        }
    }
}



/**
 * Empty-state card. It uses the same layout as MoodContentView with a fixed "none" icon and
 * prompt. The line below the divider and the edit button depend on canEditNote. The fragment
 * passes isMyMood here, so partners see a different message and no button.
 */
@Composable
fun MoodEmptyContentView(
    modifier: Modifier = Modifier,
    canEditNote: Boolean,
    onEditNoteClick: () -> Unit
) {
    //心情记录
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(R.dimen.dp_41))

        // 表情 图片
        Image(
            painter = painterResource(id = R.mipmap.ic_note_mood_none),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(dimensionResource(id = R.dimen.dp_96)),
            contentDescription = "表情")

        // Unlike MoodContentView, the prompt here uses the primary text color, and the divider has
        // a 12dp bottom gap instead of 7dp.
        Spacer(modifier = Modifier.height(R.dimen.dp_6))
        //心情
        UnderlineText(
            Modifier.wrapContentSize().align(Alignment.CenterHorizontally),
            "今天心情如何？",
            colorResource(id = R.color.text_primary_color),
            fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        //分割线
        Image(
            painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_stone_divider),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_7),
                    end = dimensionResource(id = R.dimen.dp_7),
                    bottom = dimensionResource(id = R.dimen.dp_12),
                    top = dimensionResource(id = R.dimen.dp_12)
                )
                .fillMaxWidth()
                .aspectRatio(608 / 32f),
            contentDescription = "石头分割线")
        //心情描述
        Text(
            text = if (canEditNote) "今天有什么想要告诉给棉棉的吗？" else "你关心的小可爱还未记录日记",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 0.dp, horizontal = dimensionResource(id = R.dimen.dp_20))
                .fillMaxWidth(),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF),
            color = colorResource(id = R.color.text_primary_color),
            textAlign = TextAlign.Center
        )
        // A ConstraintLayout is used so the button can overlay the duck-and-cloud row instead of
        // stacking under it.
        ConstraintLayout(
            Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_14))
                .fillMaxWidth()) {
            // The button's reference only gets constraints when canEditNote is true.
            val (bntEdit, duck) = createRefs()
            Row(
                Modifier
                    .constrainAs(duck) {
                        // The row fills the whole ConstraintLayout, so it sets the footer's
                        // height. The button is then placed over it.
                        width = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                        height = Dimension.fillToConstraints
                    }
                    .fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                //鸭子
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_duck),
                    contentDescription = "鸭子",
                    modifier = Modifier
                        .offset(x = -dimensionResource(id = R.dimen.dp_4), y = 0.dp)
                        .width(R.dimen.dp_53)
                        .aspectRatio(53f / 59f)
                        .zIndex(10000f)
                )

                Spacer(modifier = Modifier.weight(1f))
                //云朵
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_menses_mood_info_editor_cloud),
                    modifier = Modifier
                        .width(R.dimen.dp_241)
                        .aspectRatio(241f / 72f),
                    contentDescription = "云朵")

            }
            // The button is centered horizontally over the row and aligned to its bottom.
            // onEditNoteClick is wired straight through, so the fragment's create path runs on
            // click.
            if (canEditNote) {
                CommonButtonView(
                    modifier = Modifier
                        .constrainAs(bntEdit) {
                            start.linkTo(duck.start)
                            end.linkTo(duck.end)
                            bottom.linkTo(parent.bottom)
                        }
                        .width(R.dimen.dp_88)
                        .height(R.dimen.dp_33),
                    text = "心情日记",
                    backgroundColor = colorResource(id = R.color.pink_500),
                    borderColor = colorResource(id = R.color.pink_600),
                    textColor = Color.White,
                    onClick = onEditNoteClick
                )
            }
        }
    }
}

/**
 * Preview with default arguments. onNoteEdit is null, so the grass, background and cactus draw but
 * the pencil stays hidden around a red test text body.
 */
@Preview
@Composable
private fun PreviewContentView() {
    ContentView(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(text = "测试一", color = Color.Red)
    }
}
