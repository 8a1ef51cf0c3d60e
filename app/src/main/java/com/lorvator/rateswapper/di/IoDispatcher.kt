package com.lorvator.rateswapper.di

import javax.inject.Qualifier

/**
 * IO dispatcher for coroutine.
 */
@Qualifier
annotation class IoDispatcher
