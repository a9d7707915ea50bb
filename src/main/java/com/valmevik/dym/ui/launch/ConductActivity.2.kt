package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.utils.view.fontDimensionResource

// Role-choice screen: a greeting header and three selectable role items.
@Composable
private fun RoleChoiceView(
    modifier: Modifier = Modifier,
    onChooseRoleType: (UserRoleType) -> Unit
) {
    Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // wrapContentWidth keeps the header only as wide as its longer line, letting the outer
        // column center it.
        Column(
            Modifier
                .padding(top = dimensionResource(R.dimen.dp_25))
                .wrapContentWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Hi，你好呀",
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_23),
                fontFamily = FontFamily(Typeface.SERIF)
            )
            Text(
                "你是怎么来到棉棉星球的",
                Modifier.padding(top = dimensionResource(R.dimen.dp_10)),
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
        // Header is measured first, so fillMaxSize here takes only the height left below it, and
        // SpaceEvenly spreads that leftover height equally above, between and below the three
        // items.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // All three items share one width fraction so their cards line up; on a 360dp-wide
            // screen each is about 300dp wide.
            RoleChoiceItemView(
                Modifier.fillMaxWidth(0.8343558282f),
                R.mipmap.bg_for_conduct_role_self,
                "自己探索",
                " 宝藏国度，记录小秘密。",
                {
                    // Each item reports one fixed UserRoleType; what the choice leads to is left
                    // to the caller.
                    onChooseRoleType(UserRoleType.Default)
                }
            )
            RoleChoiceItemView(
                Modifier.fillMaxWidth(0.8343558282f),
                R.mipmap.bg_for_conduct_role_conflidante,
                "闺蜜邀请",
                "闺蜜贴贴，暖心关爱。",
                {
                    onChooseRoleType(UserRoleType.Confidante)
                }
            )
            RoleChoiceItemView(
                Modifier.fillMaxWidth(0.8343558282f),
                R.mipmap.bg_for_conduct_role_boy_friend,
                "女友邀请",
                "情侣陪伴，守护彼此。",
                {
                    onChooseRoleType(UserRoleType.BoyFriend)
                }
            )
        }
    }
}
