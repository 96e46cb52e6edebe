/*
 * Serializes a value to JSON through the given Gson type adapter and wraps the UTF-8 bytes, built
 * up in an in-memory Okio buffer, as an OkHttp request body for Retrofit.
 */
package com.sec.free.vpn.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class GsonRequestBodyConverter<T> constructor(
    private val gson: Gson,
    private val typeAdapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    companion object {
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        private val UTF_8 = Charset.forName("UTF-8")
    }

    override fun convert(value: T): RequestBody {

        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        typeAdapter.write(jsonWriter, value)
        // Closing the JSON writer flushes the OutputStreamWriter's buffered characters into the
        // buffer; without it the body could come out truncated.
        jsonWriter.close()

        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }
}
