/*
 * Describes the star light count and, for each star, its next pick time and its score.
 * PickTimesAdapter converts the next_pick_times array, reading and writing each time as a
 * "yyyy-MM-dd HH:mm:ss" string. It keeps null entries in place, so index i of nextPickTimes
 * matches index i of the JSON array.
 */
package com.valmevik.dym.data.http.travel

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * 星光信息：当前星光数量，以及各颗星星下次可采集的时间和分值
 */
data class StarLightInfo(
    // 星光数量
    @SerializedName("nums") val nums: Int? = null,
    // 每颗星星下次可采集的时间（yyyy-MM-dd HH:mm:ss），null 表示不可采集
    @JsonAdapter(PickTimesAdapter::class)
    @SerializedName("next_pick_times") val nextPickTimes: List<DateTime?>? = null,
    // 每颗星星可采集的分值
    @SerializedName("pick_scores") val pickScores: List<Int?> = emptyList()
) {

    /**
     * 时间列表与 "yyyy-MM-dd HH:mm:ss" 字符串列表互转
     */
    class PickTimesAdapter : TypeAdapter<List<DateTime?>?>() {
        /**
         * One Joda formatter serves both directions. Joda formatters are immutable, so a single
         * instance can be shared.
         */
        private val format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")

        override fun write(out: JsonWriter, value: List<DateTime?>?) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginArray()
            // Null entries are written as JSON null, so the array keeps its length.
            value.forEach { if (it == null) out.nullValue() else out.value(it.toString(format)) }
            out.endArray()
        }

        override fun read(reader: JsonReader): List<DateTime?>? {
            // A JSON null for the whole field becomes a null list rather than an empty one.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val times = mutableListOf<DateTime?>()
            reader.beginArray()
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    times.add(null)
                } else {
                    // A string that does not match the pattern, such as one without the time part,
                    // becomes null instead of failing the whole response.
                    times.add(runCatching { DateTime.parse(reader.nextString(), format) }.getOrNull())
                }
            }
            reader.endArray()
            return times
        }
    }
}
