/*
 * Wraps whichever response-body converter Retrofit would use next so that zero-length bodies
 * become null instead of reaching it; create() builds the factory for registration.
 */
package com.telvilia.api.converter

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullOrEmptyConverterFactory : Converter.Factory() {

  companion object {
    @JvmStatic
    fun create(): NullOrEmptyConverterFactory = NullOrEmptyConverterFactory()
  }

  override fun responseBodyConverter(
    type: Type?,
    annotations: Array<out Annotation>?,
    retrofit: Retrofit?
  ): Converter<ResponseBody, *>? {
    // nextResponseBodyConverter only asks factories registered after this one, so this factory
    // must be added before the real body converter.
    val delegate: Converter<ResponseBody, Any>? =
      retrofit?.nextResponseBodyConverter<Any>(this, type!!, annotations!!)

    // Empty bodies yield null instead of being handed to the next converter
    return Converter<ResponseBody, Any?> { body ->
      if (body.contentLength() == 0L || delegate == null) {
        null
      } else {
        delegate.convert(body)
      }
    }
  }

}
