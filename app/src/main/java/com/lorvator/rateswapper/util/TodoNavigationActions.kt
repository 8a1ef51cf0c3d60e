/*
 * Holds the app's NavHostController and turns a Plan into the route string it navigates to.
 */
package com.lorvator.rateswapper.util

import android.net.Uri
import androidx.navigation.NavHostController
import com.lorvator.rateswapper.data.Plan

/**
 * Navigation actions of the app's pages.
 */
class TodoNavigationActions(private val navController: NavHostController) {

    /**
     * Opens a plan's detail page: route plan/{taskId}/{title}/{country}, country being the
     * currency string resource of the plan's country.
     */
    fun navigateToPlanDetail(plan: Plan) {
        // Uri.encode percent-escapes the title, so a title like A/B becomes A%2FB and stays one
        // path segment.
        navController.navigate(
            "${SwapPage.PLAN_DETAIL_PAGE}/${plan.id}/${Uri.encode(plan.title)}/${plan.country.resMoneyId}"
        )
    }
}
