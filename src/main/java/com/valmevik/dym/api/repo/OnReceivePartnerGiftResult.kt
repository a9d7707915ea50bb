package com.valmevik.dym.api.repo

import com.telvilia.api.resp.ApiCallback

/**
 * 通知领取情侣礼物结果
 */
fun onReceivePartnerGiftResult(it: ApiCallback<*>) {

}
