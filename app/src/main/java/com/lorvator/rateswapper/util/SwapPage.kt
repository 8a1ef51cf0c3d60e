/*
 * Route names for the app's navigation screens.
 */
package com.lorvator.rateswapper.util

internal object SwapPage {
    const val SPLASH = "splash"
    const val MAIN_PAGE = "main"

    const val PLAN_PAGE = "plans"
    const val PLAN_DETAIL_PAGE = "plan"

}
