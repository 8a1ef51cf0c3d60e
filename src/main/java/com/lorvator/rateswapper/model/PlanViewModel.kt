package com.lorvator.rateswapper.model

/**
 * Renaming this string stops entries saved under the old key from matching.
 */
const val TASKS_FILTER_SAVED_STATE_KEY = "TASKS_FILTER_SAVED_STATE_KEY"
