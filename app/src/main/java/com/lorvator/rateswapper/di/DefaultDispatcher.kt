package com.lorvator.rateswapper.di

import javax.inject.Qualifier

/**
 * Default dispatcher for coroutine.
 */
@Qualifier
annotation class DefaultDispatcher
