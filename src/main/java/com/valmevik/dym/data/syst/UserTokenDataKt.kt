/*
 * Prefixes a token with "Bearer " for HTTP authorization, for example "abc" becomes "Bearer abc".
 */
@file:JvmName("UserTokenDataKt")

package com.valmevik.dym.data.syst

/**
 * 将用户身份凭证转换成http访问接口时需要携带的格式<br></br>
 * 主要作用是在token前面加上“Bearer ”字符串<br></br>
 */
fun String.toHttpAccessToken(): String {
    return "Bearer " + this
}
