package com.sec.free.vpn.activity.ui.result

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Counts the running time, in milliseconds, once a second from startTimer (called as the result
 * page opens, right after the connection).
 */
class ResultViewModel : ViewModel() {

    private val _duration = MutableLiveData<Long>()
    val duration: LiveData<Long> = _duration

    private var timerJob: Job? = null

    // A running timer keeps its start, so a recreated view goes on counting.
    fun startTimer() {
        if (timerJob?.isActive == true) return
        val start = SystemClock.elapsedRealtime()
        timerJob = viewModelScope.launch {
            while (isActive) {
                _duration.value = SystemClock.elapsedRealtime() - start
                delay(1000L)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }
}
