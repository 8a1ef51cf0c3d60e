package com.lorvator.rateswapper

import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates the Hilt_RSApp base class from this annotation, so the class must stay annotated.
 */
@HiltAndroidApp
class RSApp : Hilt_RSApp()
