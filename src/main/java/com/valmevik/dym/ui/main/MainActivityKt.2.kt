package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.valmevik.dym.R
import com.telvilia.framework.utils.app.AppUtils

@Composable
private fun TreeView(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val treeImage = rememberDrawablePainter(
        drawable = AppUtils.getDrawableById(context, R.mipmap.bg_for_main_tree)
    )
    // Fit keeps the whole image visible, and TopStart pins it top-left when aspect ratios differ.
    Image(
        painter = treeImage,
        contentDescription = "树",
        modifier = modifier,
        alignment = Alignment.TopStart,
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun JsBridgeDropDownMenu(
    menus: List<JsBridgeServer.JsAction>,
    expanded: Boolean,
    dismiss: () -> Unit
) {
    // The caller owns visibility: dismiss must set expanded to false, or the menu stays open.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            dismiss()
        },
        Modifier.background(Tertiary500)
    ) {
        // An empty list still opens an empty menu.
        menus.forEach {
            Text(
                it.name.toString(),
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .clickable {
                        // Tapping any entry only calls dismiss, the same path as an outside tap or
                        // back press.
                        dismiss()
                    },
                color = White,
                fontSize = FontSize16
            )
        }
    }
}

@Preview
@Composable
fun TreeViewPreview() {
    TreeView()
}
