package com.valmevik.dym.ui.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valmevik.dym.R

// List of user-centre menu entries; a click reports the index of the entry.
@Composable
fun OperateListView(modifier: Modifier = Modifier, itemClick: Function1<Int, Unit>) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Entry order is the contract with itemClick: the reported index is the position in this
        // list, so record settings is 0 and contact us is 5. Inserting or reordering entries
        // shifts every index after it.
        val itemInfos: MutableList<Map<String, Int>> = ArrayList()
        val record_settings = mapOf("icon" to R.mipmap.ic_for_user_central_duck_assistant,"text" to R.string.activity_user_central_record_settings)
        itemInfos.add(record_settings)

        val use_settings = mapOf("icon" to R.mipmap.ic_for_user_central_settings,"text" to R.string.activity_user_central_use_settings)
        itemInfos.add(use_settings)

        val widget = mapOf("icon" to R.mipmap.ic_for_user_central_desktop_widget,"text" to R.string.activity_user_central_desktop_widgets)
        itemInfos.add(widget)

        val notice = mapOf("icon" to R.mipmap.ic_for_user_central_push_message,"text" to R.string.activity_user_central_menses_notification)
        itemInfos.add(notice)

        val support = mapOf("icon" to R.mipmap.ic_for_user_central_like,"text" to R.string.activity_user_central_like_support)
        itemInfos.add(support)

        val contact = mapOf("icon" to R.mipmap.ic_for_user_central_contact_us,"text" to R.string.activity_user_central_contact_us)
        itemInfos.add(contact)

        for(i in itemInfos.indices) {
            // Every map above holds both "icon" and "text", so the !! lookups cannot fail. The
            // click lambda is remembered per itemClick and index, so recomposition reuses it until
            // either changes.
            OperateItemView(i = itemInfos.get(i)["icon"]!!, s = stringResource(itemInfos.get(i)["text"]!!), function1 = remember(itemClick, i) { { itemClick.invoke(i) } })
        }
    }
}
