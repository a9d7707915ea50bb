/*
 * Compose previews that render each MainGuide guide view full-size with fixed sample locations,
 * sexes and nicknames, so each one can be checked in the IDE preview pane.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.data.enums.UserSexType

@Preview
@Composable
private fun PreviewDuckGuideView(){
    // Offset.Zero passes the top-left corner as the location.
    MainGuide.DuckGuideView(Modifier.fillMaxSize(), location = Offset.Zero)
}

@Preview
@Composable
private fun PreviewCalendarGuideView(){
    // A vertical offset of 800f shows the guide placed lower on the screen than the zero-offset
    // previews.
    MainGuide.CalendarGuideView(Modifier.fillMaxSize(), location = Offset(0f, 800f), userSex = UserSexType.Female)
}

@Preview
@Composable
private fun PreviewCalendarGuideView1(){
    MainGuide.CalendarGuideView(Modifier.fillMaxSize(), location = Offset(0f, 800f), userSex = UserSexType.Female)
}

@Preview
@Composable
private fun PreviewGirlGuideView(){
    // Male is paired with a nickname here, while the calendar previews use Female.
    MainGuide.GirlGuideView(Modifier.fillMaxSize(), userSex = UserSexType.Male, nickName = "陈静", location = Offset(0f,300f))
}

@Preview
@Composable
private fun PreviewEnvelopeBoxGuideView(){
    MainGuide.EnvelopeBoxGuideView(Modifier.fillMaxSize(), nickName = "林悦", location = Offset.Zero)
}

@Preview
@Composable
private fun PreviewOwlReportGuideView(){
    MainGuide.OwlReportGuideView(Modifier.fillMaxSize(), userSex = UserSexType.Female, nickName = "林悦", location = Offset.Zero)
}

@Preview
@Composable
private fun PreviewOwlReportGuideView1(){
    // Same arguments as the previous preview except userSex, so the two can be compared side by
    // side.
    MainGuide.OwlReportGuideView(Modifier.fillMaxSize(), userSex = UserSexType.Male, nickName = "林悦", location = Offset.Zero)
}
