/*
 * Contract for a response exposing a success flag, numeric code, optional message and payload.
 */
package com.telvilia.api.resp

interface IBasicRespInfo<T> {
    val isSuccessful: Boolean
    var code: Int
    var message: String?
    var data: T
}
