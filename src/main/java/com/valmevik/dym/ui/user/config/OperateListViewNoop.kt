/*
 * Supplies one shared callback that does nothing when invoked.
 */
package com.valmevik.dym.ui.user.config

object OperateListViewNoop : () -> Unit {
    override fun invoke() = Unit
}
