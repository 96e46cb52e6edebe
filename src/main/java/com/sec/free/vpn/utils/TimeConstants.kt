/*
 * Top-level durations in milliseconds: HOUR is 3,600,000 and DAY is 86,400,000.
 */
package com.sec.free.vpn.utils

val HOUR = 60 * 60 * 1000L

val DAY = 24 * 60 * 60 * 1000L
