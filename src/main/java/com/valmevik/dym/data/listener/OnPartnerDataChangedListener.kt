/*
 * Single-method callback contract for reacting when partner data changes.
 */
package com.valmevik.dym.data.listener

interface OnPartnerDataChangedListener {
    /** 伴侣数据发生变化 **/
    fun onPartnerDataChanged()
}
