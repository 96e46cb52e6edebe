/*
 * A Retrofit converter factory that, for any request or response type, asks the shared Gson for a
 * TypeAdapter and wraps it in a converter. create is the only way to build the factory.
 */
package com.sec.free.vpn.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

object ConverterFactories {

    /**
     * Request bodies are written as JSON by GsonRequestBodyConverter; response bodies are read as
     * JSON with the same Gson.
     */
    class GsonConverters private constructor(private val gson: Gson) : Converter.Factory() {

        /**
         * This returns a converter for every type, so Retrofit stops here and never asks a factory
         * added after this one.
         */
        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody> =
            GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> =
            GsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

        companion object {
            fun create(gson: Gson): GsonConverters = GsonConverters(gson)
        }
    }

    private class GsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val typeAdapter: TypeAdapter<T>
    ) : Converter<ResponseBody, T> {

        /**
         * use closes the response body after the read, whether the read succeeds or throws. The
         * reader streams characters and does not load the whole body as a string first.
         */
        override fun convert(value: ResponseBody): T = value.use {
            typeAdapter.read(gson.newJsonReader(it.charStream()))
        }
    }
}
