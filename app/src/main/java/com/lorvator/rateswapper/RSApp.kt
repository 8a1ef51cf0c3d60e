/*
 * Hilt-enabled application class that sets up dependency injection.
 */
package com.lorvator.rateswapper

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class RSApp : Hilt_RSApp()
