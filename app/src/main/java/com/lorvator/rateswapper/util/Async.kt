/*
 * Models a load result as Loading, Error holding a string resource id, or Success carrying data.
 */
package com.lorvator.rateswapper.util

import androidx.annotation.StringRes

/**
 * 状态类
 */
sealed class Async<out T> {
    object Loading : Async<Nothing>()
    data class Error(@StringRes val errorMessage: Int) : Async<Nothing>()
    data class Success<out T>(val data: T) : Async<T>()
}
