package com.valmevik.dym.ui.common.widget.project

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.data.enums.UserSexType

/**
 * These previews are private to this file and nothing in it calls them, so they only render in the
 * IDE and their sample names and offsets never reach the app.
 */
@Preview
@Composable
private fun PreviewDuckGuideView(){
    MainGuide.DuckGuideView(Modifier.fillMaxSize(), position = Offset.Zero)
}

@Preview
@Composable
private fun PreviewCalendarGuideView(){
    // A nonzero vertical position exercises the layout away from the origin, unlike the
    // Offset.Zero previews.
    MainGuide.CalendarGuideView(Modifier.fillMaxSize(), position = Offset(0f, 800f), butlerSex = UserSexType.Female)
}

@Preview
@Composable
private fun PreviewCalendarGuideView1(){
    MainGuide.CalendarGuideView(Modifier.fillMaxSize(), position = Offset(0f, 800f), butlerSex = UserSexType.Female)
}

@Preview
@Composable
private fun PreviewGirlGuideView(){
    MainGuide.GirlGuideView(Modifier.fillMaxSize(), butlerSex = UserSexType.Male, girlName = "陈静", position = Offset(0f,300f))
}

@Preview
@Composable
private fun PreviewEnvelopeBoxGuideView(){
    MainGuide.EnvelopeBoxGuideView(Modifier.fillMaxSize(), girlName = "林悦", position = Offset.Zero)
}

@Preview
@Composable
private fun PreviewOwlReportGuideView(){
    // The two owl report previews differ only in butlerSex, so both variants can be checked side
    // by side.
    MainGuide.OwlReportGuideView(Modifier.fillMaxSize(), butlerSex = UserSexType.Female, girlName = "林悦", position = Offset.Zero)
}

@Preview
@Composable
private fun PreviewOwlReportGuideView1(){
    MainGuide.OwlReportGuideView(Modifier.fillMaxSize(), butlerSex = UserSexType.Male, girlName = "林悦", position = Offset.Zero)
}
