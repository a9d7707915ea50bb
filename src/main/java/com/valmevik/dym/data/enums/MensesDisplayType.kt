/*
 * Builds the text for a status card that describes where the user is in their menstrual cycle. It
 * holds the set of card states, a lookup from a stored string key to a state, and two renderers
 * for the same content. One renderer produces Android SpannedString values for classic views; the
 * other produces Compose AnnotatedString values. Both return one styled line for None and a
 * two-element [title, description] array for every other state. In each title, the part before the
 * full-width colon "：" is set at the 15 sp size and the part after it at the 22 sp size.
 */
package com.valmevik.dym.data.enums

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.core.text.inSpans
import com.valmevik.dym.R
import com.valmevik.dym.utils.base.toMensesAliasString
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils

/**
 * Each constant carries the string key in value. toMensesDisplayType matches that key exactly, so
 * every key must stay distinct.
 */
enum class MensesDisplayType(val value: String) {

    /**
     * Acts as the fallback for any key that matches no constant, and it is the only state that
     * renders without arguments.
     */
    None("nothing"),

    MensesEarly("advance_period"),

    MensesComing("period"),

    NotMensesTime("dis_period"),

    MensesDelayed("delay_period"),

    MensesExtend("extend_period");


    /**
     * Both renderers are extension functions on Context declared inside the companion. Callers
     * must import them from MensesDisplayType.Companion or bring the companion into scope with
     * with(MensesDisplayType).
     */
    companion object {


        /**
         * Maps a stored key back to its constant by comparing it, case-sensitively, against each
         * value. For example, "delay_period" gives MensesDelayed, while "Delay_period" or "" gives
         * None.
         */
        fun String.toMensesDisplayType(): MensesDisplayType {
            // values() is a linear scan over six constants, and the first match returns straight
            // out of the function.
            values().forEach {
                if (it.value == this) {
                    return it
                }
            }
            // Any key that matched no constant, including an empty one, falls back to None rather
            // than throwing.
            return None
        }

        @Throws(Exception::class)
        fun Context.getMensesDescriptionInformation(
            type: MensesDisplayType,
            args: Array<Any>
        ): Array<SpannedString> {

            // These span objects are built once per call and shared by every branch. The colour
            // comes from the text_primary_color resource, and the sizes come from the sp_22, sp_15
            // and sp_13 dimensions.
            val foregroundColorSpan =
                ForegroundColorSpan(AppUtils.getColorById(this, R.color.text_primary_color))
            val absoluteSizeSpan22 = AbsoluteSizeSpan(DensityUtils.toPxDimensionSize(R.dimen.sp_22))
            val absoluteSizeSpan15 = AbsoluteSizeSpan(DensityUtils.toPxDimensionSize(R.dimen.sp_15))
            val absoluteSizeSpan13 = AbsoluteSizeSpan(DensityUtils.toPxDimensionSize(R.dimen.sp_13))

            // The when covers all six constants with no else branch. Every branch returns, so
            // adding a constant forces a new branch here.
            when (type) {
                None -> {
                    val style = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan13) {
                            append(getString(R.string.activity_main_menses_display_none))
                        }
                    }
                    // None yields a single-element array, so callers must not read index 1 for
                    // this state.
                    return arrayOf(SpannedString(style))
                }
                MensesEarly -> {

                    // The arity check runs before any string formatting. A call with one or three
                    // args throws here, before any resource is read.
                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    // For this state the title is split on the early_1_1 string resource instead
                    // of "：". If that delimiter is missing from the formatted text, title has one
                    // element and title[1] throws IndexOutOfBoundsException.
                    val title =
                        getString(R.string.activity_main_menses_display_menses_early_1, args[0])
                            .split(getString(R.string.activity_main_menses_display_menses_early_1_1))

                    val description =
                        getString(R.string.activity_main_menses_display_menses_early_2, args[1])

                    val builderTitle = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan15) {
                            // split drops the delimiter, so it is appended again at the small
                            // size. The large 22 sp run then starts right after it.
                            append(title[0] + getString(R.string.activity_main_menses_display_menses_early_1_1))
                        }
                        inSpans(foregroundColorSpan, absoluteSizeSpan22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan13) {
                            append(description)
                        }
                    }
                    // Index 0 holds the two-size title and index 1 the 13 sp description.
                    return arrayOf(
                        SpannedString(builderTitle),
                        SpannedString(builderDescription)
                    )

                }
                MensesComing -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    // Given a formatted title "A：B", split returns ["A", "B"]. Any text after a
                    // second "：" becomes title[2] and is never shown.
                    val title =
                        getString(R.string.activity_main_menses_display_menses_coming_1, args[0])
                            .split("：")

                    // The branch compares the string form of args[1], not its numeric value. An
                    // Int 0 gives "0" and selects the argument-free coming_3 text, while 0.0 gives
                    // "0.0" and goes to coming_2.
                    val description = if (args[1].toString() == "0")
                        getString(R.string.activity_main_menses_display_menses_coming_3)
                    else
                        getString(R.string.activity_main_menses_display_menses_coming_2, args[1])

                    val builderTitle = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan15) {
                            // The colon removed by split is added back so that the small run ends
                            // with "：".
                            append(title[0] + "：")
                        }
                        inSpans(foregroundColorSpan, absoluteSizeSpan22) {
                            append(title[1])
                        }
                    }

                    val builderDescription = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan13) {
                            append(description)
                        }
                    }

                    return arrayOf(
                        SpannedString(builderTitle),
                        SpannedString(builderDescription)
                    )

                }
                NotMensesTime -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    // Splits on the full-width "：", the same as the other colon-based states.
                    val title =
                        getString(
                            R.string.activity_main_menses_display_not_menses_time_1,
                            args[0]
                        ).split("：")

                    val description =
                        getString(R.string.activity_main_menses_display_not_menses_time_2, args[1])

                    val builderTitle = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan15) {
                            // Unlike the other states, the small run also carries the
                            // not_menses_time_1_prefix string after the colon. So title[0], then
                            // "：", then the prefix all share the 15 sp size.
                            append(
                                "${title[0]}：${
                                getString(
                                    R.string.activity_main_menses_display_not_menses_time_1_prefix
                                )
                                }"
                            )
                        }
                        inSpans(foregroundColorSpan, absoluteSizeSpan22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan13) {
                            append(description)
                        }
                    }
                    return arrayOf(
                        SpannedString(builderTitle),
                        SpannedString(builderDescription)
                    )

                }
                MensesDelayed -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    // Same title layout as MensesComing, but the description always formats
                    // args[1], with no zero case.
                    val title =
                        getString(
                            R.string.activity_main_menses_display_menses_delayed_1,
                            args[0]
                        ).split("：")

                    val description =
                        getString(R.string.activity_main_menses_display_menses_delayed_2, args[1])

                    val builderTitle = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan15) {
                            append("${title[0]}：")
                        }
                        inSpans(foregroundColorSpan, absoluteSizeSpan22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan13) {
                            append(description)
                        }
                    }
                    return arrayOf(
                        SpannedString(builderTitle),
                        SpannedString(builderDescription)
                    )

                }
                MensesExtend -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    // This branch mirrors MensesDelayed using the extend string resources.
                    val title =
                        getString(
                            R.string.activity_main_menses_display_menses_extend_1,
                            args[0]
                        ).split("：")

                    val description =
                        getString(R.string.activity_main_menses_display_menses_extend_2, args[1])

                    val builderTitle = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan15) {
                            append("${title[0]}：")
                        }
                        inSpans(foregroundColorSpan, absoluteSizeSpan22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = SpannableStringBuilder().apply {
                        inSpans(foregroundColorSpan, absoluteSizeSpan13) {
                            append(description)
                        }
                    }
                    return arrayOf(
                        SpannedString(builderTitle),
                        SpannedString(builderDescription)
                    )

                }
            }
        }

        /**
         * Renders the Compose variant of the same content. args defaults to an empty array, so
         * only None may be called without arguments; any other state throws on the arity check.
         * Unlike the view variant, most strings pass through toMensesAliasString before they are
         * split or appended.
         */
        fun Context.getMensesInformation(
            type: MensesDisplayType, args: Array<Any> = arrayOf()
        ): Array<AnnotatedString> {

            // Builds a Compose Color from the same colour resource that the span variant uses.
            val colorPrimaryColor = Color(AppUtils.getColorById(this, R.color.text_primary_color))
            // Reads each dimension in pixels, converts it back to an sp number, and wraps it as a
            // TextUnit, so the Compose text matches the resource sizes.
            val sp13 = DensityUtils.getPx2sp(DensityUtils.getPxDimensionById(this, R.dimen.sp_13)).sp
            val sp15 = DensityUtils.getPx2sp(DensityUtils.getPxDimensionById(this, R.dimen.sp_15)).sp
            val sp22 = DensityUtils.getPx2sp(DensityUtils.getPxDimensionById(this, R.dimen.sp_22)).sp

            // The three styles share colour and the serif font family and differ only in size: 13,
            // 15 and 22 sp dimensions.
            val textSpanStyleDescriptionSp = SpanStyle(
                color = colorPrimaryColor,
                fontSize = sp13,
                fontFamily = FontFamily(Typeface.SERIF)
            )

            val textSpanStyleDescriptionSp15 = SpanStyle(
                color = colorPrimaryColor,
                fontSize = sp15,
                fontFamily = FontFamily(Typeface.SERIF)
            )

            val textSpanStyleDescriptionSp22 = SpanStyle(
                color = colorPrimaryColor,
                fontSize = sp22,
                fontFamily = FontFamily(Typeface.SERIF)
            )

            // This when is exhaustive in the same way as the view renderer, with a return in every
            // branch.
            when (type) {
                None -> {
                    val builder = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp) {
                            val title = getString(R.string.activity_main_menses_display_none)
                            // Here the None text is passed through toMensesAliasString, which the
                            // view renderer does not do for None.
                            append(title.toMensesAliasString())
                        }
                    }
                    return arrayOf(builder.toAnnotatedString())
                }
                MensesEarly -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    // toMensesAliasString runs on the formatted title before the split. The
                    // early_1_1 delimiter must therefore still appear in the converted text for
                    // title[1] to exist.
                    val splitString =
                        getString(R.string.activity_main_menses_display_menses_early_1, args[0])
                            .toMensesAliasString()
                    val title =
                        splitString.split(getString(R.string.activity_main_menses_display_menses_early_1_1))

                    val description =
                        getString(R.string.activity_main_menses_display_menses_early_2, args[1])

                    val builderTitle = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp15) {
                            append(title[0] + getString(R.string.activity_main_menses_display_menses_early_1_1))
                        }
                        withStyle(textSpanStyleDescriptionSp22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp) {
                            append(description)
                        }
                    }
                    return arrayOf(
                        builderTitle.toAnnotatedString(),
                        builderDescription.toAnnotatedString()
                    )

                }
                MensesComing -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    val title =
                        getString(R.string.activity_main_menses_display_menses_coming_1, args[0])
                            .toMensesAliasString()
                            .split("：")

                    // This is the same string-form zero test as the view renderer, so the two
                    // variants choose the same description for the same args[1].
                    val description = if (args[1].toString() == "0")
                        getString(R.string.activity_main_menses_display_menses_coming_3)
                    else
                        getString(R.string.activity_main_menses_display_menses_coming_2, args[1])

                    val builderTitle = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp15) {
                            append(title[0] + "：")
                        }
                        withStyle(textSpanStyleDescriptionSp22) {
                            append(title[1])
                        }
                    }

                    val builderDescription = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp) {
                            append(description)
                        }
                    }

                    return arrayOf(
                        builderTitle.toAnnotatedString(),
                        builderDescription.toAnnotatedString()
                    )

                }
                NotMensesTime -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    val title =
                        getString(
                            R.string.activity_main_menses_display_not_menses_time_1,
                            args[0]
                        ).toMensesAliasString()
                            .split("：")

                    val description =
                        getString(R.string.activity_main_menses_display_not_menses_time_2, args[1])

                    val builderTitle = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp15) {
                            // Appends the prefix string in the small style, matching the view
                            // renderer's layout for this state.
                            append("${title[0]}：${getString(R.string.activity_main_menses_display_not_menses_time_1_prefix)}")
                        }
                        withStyle(textSpanStyleDescriptionSp22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp) {
                            append(description)
                        }
                    }
                    return arrayOf(
                        builderTitle.toAnnotatedString(),
                        builderDescription.toAnnotatedString()
                    )

                }
                MensesDelayed -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    // The conversion happens before the split, so the "：" the split relies on must
                    // survive toMensesAliasString.
                    val title =
                        getString(
                            R.string.activity_main_menses_display_menses_delayed_1,
                            args[0]
                        ).toMensesAliasString()
                            .split("：")

                    val description =
                        getString(R.string.activity_main_menses_display_menses_delayed_2, args[1])

                    val builderTitle = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp15) {
                            append("${title[0]}：")
                        }
                        withStyle(textSpanStyleDescriptionSp22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp) {
                            append(description)
                        }
                    }
                    return arrayOf(
                        builderTitle.toAnnotatedString(),
                        builderDescription.toAnnotatedString()
                    )

                }
                MensesExtend -> {

                    if (args.size != 2) {
                        throw Exception("args: 参数长度不足2个")
                    }

                    val title =
                        getString(
                            R.string.activity_main_menses_display_menses_extend_1,
                            args[0]
                        ).toMensesAliasString()
                            .split("：")

                    // Only this state also passes the description through toMensesAliasString. The
                    // other descriptions here are appended exactly as formatted.
                    val description =
                        getString(R.string.activity_main_menses_display_menses_extend_2, args[1])
                            .toMensesAliasString()

                    val builderTitle = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp15) {
                            append("${title[0]}：")
                        }
                        withStyle(textSpanStyleDescriptionSp22) {
                            append(title[1])
                        }
                    }
                    val builderDescription = AnnotatedString.Builder().apply {
                        withStyle(textSpanStyleDescriptionSp) {
                            append(description)
                        }
                    }
                    // Returns the same two-slot shape as the other non-None states: title first,
                    // description second.
                    return arrayOf(
                        builderTitle.toAnnotatedString(),
                        builderDescription.toAnnotatedString()
                    )

                }
            }
        }


    }
}
