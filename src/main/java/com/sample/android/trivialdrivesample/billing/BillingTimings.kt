package com.sample.android.trivialdrivesample.billing

/**
 * Time between retries with reconnecting, the base. The unit is milliseconds.
 */
private const val RECONNECT_TIMER_START_MILLISECONDS: Long = 1L * 1000L

/**
 * Maximum amount of time to retry.
 */
private const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L // 15 minutes

/**
 * Time after which SkuDetails should be re-queried.
 */
private const val SKU_DETAILS_REQUERY_TIME = 1000L * 60L * 60L * 4L // 4 hours
