package com.zenvotec.onepay.pay

/**
 * The result map of Alipay's PayTask.pay/payV2: resultStatus ("9000" paid, "6001" cancelled...),
 * result and memo.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
