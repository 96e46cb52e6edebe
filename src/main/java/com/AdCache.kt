/*
 * Keeps a process-wide pool of ads grouped by ad id, with each group a first-in-first-out queue.
 * Callers reach the single shared instance through getInstance, add ads with addAd and take the
 * oldest one for an id with pollAd.
 */
package com

import com.sec.free.vpn.utils.Logger
import loader.adver.ad.AdInfo
import java.util.LinkedList
import java.util.Queue

class AdCache private constructor() {
    private val adPool: HashMap<String, Queue<AdInfo>> = hashMapOf()
    companion object {
        private var instance: AdCache? = null
        private const val TAG = "SEC VPN ADS SDK ADMOB CACHE"
        fun getInstance(): AdCache {
            return instance ?: synchronized(this) {
                instance ?: AdCache().also {
                    instance = it
                }
            }
        }
    }

    fun addAd(adInfo: AdInfo) {
        Logger.info(TAG, "add native ad ${adInfo.adId} to cache")
        val adPoolById = adPool[adInfo.adId] ?: let {
            val queue = LinkedList<AdInfo>()
            adPool[adInfo.adId] = queue
            queue
        }
        adPoolById.offer(adInfo)
    }

    fun pollAd(id: String): AdInfo? {
        // An unknown id gets an empty queue stored for it, so poll returns null.
        val adPoolById = adPool[id] ?: let {
            val queue = LinkedList<AdInfo>()
            adPool[id] = queue
            queue
        }
        return adPoolById.poll()
    }
    fun describePool() = adPool.toString()
}
