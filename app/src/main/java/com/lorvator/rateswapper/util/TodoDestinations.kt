package com.lorvator.rateswapper.util

object TodoDestinations {
    const val PLAN_DETAIL_ROUTE = "plan/{taskId}/{title}/{country}"
    const val PLANS_ROUTE = "plans?userMessage={userMessage}"
}
