package com.lorvator.rateswapper.di

import javax.inject.Qualifier

/**
 * Qualifier for the application-wide coroutine scope.
 */
@Qualifier
annotation class ApplicationScope
