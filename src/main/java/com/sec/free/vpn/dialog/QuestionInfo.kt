package com.sec.free.vpn.dialog

/**
 * The survey read from the remote config key "question" (JSON). Each item is "label~value";
 * selection_type 1 allows several answers; dely_day is the number of days after the first install
 * before it is asked.
 */
data class QuestionInfo(
    val question: String = "",
    val items: List<String> = listOf(),
    val selection_type: Int = 0,
    val questionKey: String = "",
    val dely_day: Int = 0
)
