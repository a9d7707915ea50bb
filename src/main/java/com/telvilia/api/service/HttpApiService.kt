/*
 * Retrofit endpoint that fetches any absolute URL as a streamed body, so large downloads are not
 * buffered in memory.
 */
package com.telvilia.api.service

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface HttpApiService {

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): ResponseBody

}
