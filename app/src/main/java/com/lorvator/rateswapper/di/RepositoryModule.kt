package com.lorvator.rateswapper.di

import com.lorvator.rateswapper.data.DefaultPlanRepository
import com.lorvator.rateswapper.data.PlanDetailsRepository
import com.lorvator.rateswapper.data.PlanRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Dagger reads these bindings. Nothing calls them directly, hence the suppression.
 */
@Module
@InstallIn(SingletonComponent::class)
@Suppress("UNUSED")
internal abstract class RepositoryModule {
    // These methods must be abstract and we have to use @Binds to tell Dagger that we bind
    // the implementation to the abstract class.

    @Singleton
    @Binds
    abstract fun bindPlanRepository(repository: DefaultPlanRepository): PlanRepository

    /**
     * The same DefaultPlanRepository class serves both PlanRepository and PlanDetailsRepository.
     */
    @Singleton
    @Binds
    abstract fun bindPlanDetailRepository(repository: DefaultPlanRepository): PlanDetailsRepository
}
