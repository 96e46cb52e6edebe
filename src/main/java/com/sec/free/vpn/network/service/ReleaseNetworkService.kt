/*
 * Implements NetworkService over Retrofit. The init block builds one OkHttp client with full body
 * logging and a disk cache, binds it to a Retrofit instance at ApiEndpoints.baseUrl(), and creates
 * the ReleaseVerifyApi proxy that both overrides call. Each override suspends until its HTTP call
 * returns, and any network or HTTP error passes on to the caller.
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

class ReleaseNetworkService : NetworkService {
    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit
    private val verifyApi : ReleaseVerifyApi

    companion object{
        private const val TAG = "SEC VPN ReleaseNetworkService"
    }

    init {
        val okHttpClientBuilder = OkHttpClient()
            .newBuilder()
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )

        // The cache holds up to 10 * 1024 * 1024 = 10,485,760 bytes in the app cache directory, so
        // MyApplication.application must be set before this class is built.
        okHttpClient = okHttpClientBuilder
            .cache(Cache(MyApplication.application.cacheDir, 10 * 1024 * 1024))
            .build()

        // The base URL is read only once, here, so a later change to the system property does not
        // reach this instance; Retrofit throws if the URL lacks its trailing slash.
        retrofit = Retrofit.Builder()
            .baseUrl(ApiEndpoints.baseUrl())
            .client(okHttpClient)
            .addConverterFactory(ConverterFactories.GsonConverters.create(Gson()))
            .build()
        verifyApi = retrofit.create(ReleaseVerifyApi::class.java)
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

    interface ReleaseVerifyApi{
        @POST(ApiEndpoints.GET_SERVER_PATH)
        suspend fun postUnlimitedVerify(@Body body: AdConfigRequest): ConfigModel

        /**
         * Both values go in the URL query string, so this POST has no body.
         */
        @POST(ApiEndpoints.VERIFY_SUBSCRIPTION)
        suspend fun postSubscriptionVerify(
            @Query("token") token: String,
            @Query("sku") sku : String
        ):PurchaseRecord
    }
}
