/*
 * Declares a generic response shape with a status code, an optional message, optional typed data
 * and a success test.
 */
package com.telvilia.api.resp

interface IBasicResponseInfo<T> {
    /**
     * 状态码
     */
    var code: Int

    /**
     * 消息
     */
    var message: String?

    /**
     * 数据
     */
    var data: T?

    fun isSuccessful(): Boolean
}
