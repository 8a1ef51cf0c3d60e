package com.lorvator.rateswapper.page

/**
 * Distinct values, so each outcome can be told apart by its code.
 */
const val ADD_EDIT_RESULT_OK = 2

const val DELETE_RESULT_OK = 3

const val EDIT_RESULT_OK = 4
