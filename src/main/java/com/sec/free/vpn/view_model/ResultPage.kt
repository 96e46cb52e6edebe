package com.sec.free.vpn.view_model

/**
 * The page home shows after a connect attempt.
 */
enum class ResultPage {
    SUCCESSED, FAILED
}
