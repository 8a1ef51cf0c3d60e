package com.lorvator.rateswapper.util

object TodoDestinationsArgs {
    const val TASK_ID_ARG = "taskId"
    const val USER_MESSAGE_ARG = "userMessage"
    const val TITLE_ARG = "title"
    const val COUNTRY_ARG = "country"
}
