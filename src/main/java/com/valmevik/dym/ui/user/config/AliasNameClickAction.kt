/*
 * Click callback bound to one index; invoking it calls onAliasNameClick with that index.
 */
package com.valmevik.dym.ui.user.config

internal class AliasNameClickAction(
    private val onAliasNameClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onAliasNameClick(index)
    }
}
