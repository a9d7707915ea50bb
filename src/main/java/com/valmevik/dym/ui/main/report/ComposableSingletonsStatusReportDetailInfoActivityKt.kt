package com.valmevik.dym.ui.main.report

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R
import com.valmevik.dym.data.http.report.MensesStatusReportInfo

/**
 * Holds composable lambdas built once and shared, so each use reads the same instance instead of
 * allocating a new lambda.
 */
internal object ComposableSingletonsStatusReportDetailInfoActivityKt {

    /**
     * JvmField exposes the lambda as a plain field with no getter.
     */
    @JvmField
    val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        BodyContentView(
            "\u751f\u6d3b",
            "2021\u5e742\u670812\u65e5 \u661f\u671f\u4e00",
            listOf(
                MensesStatusReportInfo.MensesStatusDateDetailInfo(mensesDateDetailName = "胃痛"),
                MensesStatusReportInfo.MensesStatusDateDetailInfo(mensesDateDetailName = "头痛"),
                MensesStatusReportInfo.MensesStatusDateDetailInfo(mensesDateDetailName = "盆腔疼痛"),
            ),
            {
                painterResource(R.mipmap.ic_launcher)
            }
        )
    }
}
