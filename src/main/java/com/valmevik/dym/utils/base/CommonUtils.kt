/*
 * Computes body-mass index values and maps them to Chinese weight-category labels, and builds
 * wheel-picker adapters over arbitrary lists. computeWeightBMIInfo chains the unscaled BMI
 * calculation into the description lookup. The BMI arithmetic runs in Double and is only wrapped
 * in BigDecimal at the end. The picker adapter hands each row to a callback that by default
 * renders a centred TextView with the item's string value.
 */
package com.valmevik.dym.utils.base

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valmevik.dym.R
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.wx.wheelview.adapter.BaseWheelAdapter
import java.math.BigDecimal
import kotlin.math.pow

object CommonUtils {
    /**
     * 根据身高体重计算BMI（身体质量指数）值
     */
    @JvmStatic
    fun computeWeightBMI(weight: BigDecimal, stature: BigDecimal): BigDecimal {
        // The division runs in Double, so BigDecimal(Double) keeps the full binary expansion; for
        // weight 70 and stature 1.75, 70 / 3.0625 gives about 22.857.
        return BigDecimal(weight.toDouble() / stature.toDouble().pow(2.0))
    }

    /**
     * 根据身高体重计算BMI（身体质量指数）值
     */
    @JvmStatic
    fun computeWeightBMI2(weight: BigDecimal, stature: BigDecimal): BigDecimal {
        // Weight is divided by 1000 and stature by 100 before the usual formula, so 70000 and 175
        // give the same value, about 22.857.
        return BigDecimal(weight.toDouble() / 1000 / (stature.toDouble() / 100).pow(2.0))
    }


    /**
     *  通过BMI获取得到体重描述
     */
    @JvmStatic
    fun getWeightBMIDescription(bmiValue: BigDecimal): String {
        // Bands are checked in order using BigDecimal comparison: below 18.5, then 18.5 up to 24,
        // then 24 up to 28, and anything else. A BMI of 22.857 therefore falls in the second band.
        return when {
            //过轻（ BMI<18.5  ）
            bmiValue < BigDecimal(18.5) -> "体重过轻"
            //正常（18.5<=BMI<24   ）
            bmiValue >= BigDecimal(18.5) && bmiValue < BigDecimal(24) -> "正常体重"
            //超重（24<=BMI<28   ）
            bmiValue >= BigDecimal(24) && bmiValue < BigDecimal(28) -> "超重"
            //肥胖（ BMI ≥28 ）
            else -> "肥胖"
        }
    }

    /**
     * 根据身高体重计算BMI（身体质量指数）值
     *
     * @return BMI值及其体重描述
     */
    @JvmStatic
    fun computeWeightBMIInfo(weight: BigDecimal, stature: BigDecimal): Pair<BigDecimal, String> {
        // This uses the unscaled formula, so weight and stature must be in the units that
        // computeWeightBMI expects.
        val weightBMI = computeWeightBMI(weight, stature)
        return weightBMI to getWeightBMIDescription(weightBMI)
    }

    /**
     * 获取数据选择器适配器
     */
    @JvmStatic
    fun <T> getDataPickerAdapter(ctx: Context, dataSource: List<T>, onBindItemValue: (item: T) -> String = { it.toString() },
                                 onBindItemView: (index: Int, convertView: View?) -> View = { index, convertView ->
                                     val itemViewHeight by lazy {
                                         // Both lazy values are declared inside the row lambda, so
                                         // they are resolved again on every row bind.
                                         DensityUtils.toPxDimensionSize(R.dimen.dp_45)
                                     }
                                     val textPrimaryColor by lazy {
                                         AppUtils.getColorById(ctx, R.color.text_primary_color)
                                     }
                                     val textView: TextView = (convertView ?: TextView(ctx)) as TextView
                                     textView.apply {
                                         text = onBindItemValue(dataSource[index])
                                         // Text size is given in pixels, after converting the
                                         // dimension resource.
                                         setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.toPxDimension(R.dimen.sp_14))
                                         setTextColor(textPrimaryColor)
                                         gravity = Gravity.CENTER
                                         // Setting both minHeight and minimumHeight keeps each row
                                         // at least the 45dp item height.
                                         minHeight = itemViewHeight
                                         minimumHeight = itemViewHeight
                                     }
                                     textView
                                 }): BaseWheelAdapter<String> {
        return object : BaseWheelAdapter<String>() {
            override fun bindView(index: Int, convertView: View?, parent: ViewGroup?): View {
                // Every bind goes through onBindItemView with the wheel's index; the default
                // version indexes dataSource directly and reuses convertView as a TextView.
                return onBindItemView(index, convertView)
            }
        }
    }

}
