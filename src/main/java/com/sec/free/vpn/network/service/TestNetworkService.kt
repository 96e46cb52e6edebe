/*
 * Implements NetworkService the same way as the release variant: init builds an OkHttp client, a
 * Retrofit instance and a TestVerifyApi proxy in that order, and each override forwards to one
 * proxy call. getRemoteConfig logs the request description first and returns the decoded
 * ConfigModel; verifySubscription returns the PurchaseRecord built from the response.
 */
package com.sec.free.vpn.network.service

import com.google.gson.Gson
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.model.AdConfigRequest
import com.sec.free.vpn.model.ConfigModel
import com.sec.free.vpn.model.PurchaseRecord
import com.sec.free.vpn.network.ConverterFactories
import com.sec.free.vpn.utils.Logger
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

class TestNetworkService : NetworkService {
    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit
    private val verifyApi : TestVerifyApi
    companion object{
        private const val TAG = "SEC VPN TestNetworkService"
    }
    /**
     * The three vals are assigned in this order because each step uses the one before it; the
     * interceptor logs full request and response bodies.
     */
    init {
        val okHttpClientBuilder = OkHttpClient()
            .newBuilder()
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )

        okHttpClient = okHttpClientBuilder
            .cache(Cache(MyApplication.application.cacheDir, 10 * 1024 * 1024))
            .build()

        // baseUrl() reads the system property when the service is constructed and falls back to
        // BASE_URL_NORMAL.
        retrofit = Retrofit.Builder()
            .baseUrl(ApiEndpoints.baseUrl())
            .client(okHttpClient)
            .addConverterFactory(ConverterFactories.GsonConverters.create(Gson()))
            .build()
        verifyApi = retrofit.create(TestVerifyApi::class.java)
    }

    override suspend fun getRemoteConfig(postBody: AdConfigRequest): ConfigModel {
        Logger.log(TAG, "get remote config from server ${postBody.describe()}")
        return verifyApi.postUnlimitedVerify(postBody)
    }

    override suspend fun verifySubscription(
        postBody: AdConfigRequest,
        sku: String,
        token: String
    ): PurchaseRecord {
        return verifyApi.postSubscriptionVerify(token, sku)
    }

    interface TestVerifyApi{
        @POST(ApiEndpoints.GET_SERVER_PATH)
        suspend fun postUnlimitedVerify(@Body body: AdConfigRequest): ConfigModel

        /**
         * token and sku are sent as URL query parameters, so they appear in the request URL rather
         * than in a body.
         */
        @POST(ApiEndpoints.VERIFY_SUBSCRIPTION)
        suspend fun postSubscriptionVerify(
            @Query("token") token: String,
            @Query("sku") sku : String
        ): PurchaseRecord
    }
}
