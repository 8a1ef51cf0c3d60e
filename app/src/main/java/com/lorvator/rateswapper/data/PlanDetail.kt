/*
 * Plan line item tied to its plan by planId, with display-safe getters.
 */
package com.lorvator.rateswapper.data

data class PlanDetail(
    val title: String = "",
    val count: Int,
    val perPrice: Int,
    val detailId: String,
    val planId: String
) {
    val titleForList: String
        get() = title.ifEmpty { "Error" }

    /**
     * Clamps negatives to zero, so -3 displays as 0.
     */
    val countForList: Int
        get() = if (count < 0) 0 else count

    val perPriceForList: Int
        get() = if (perPrice < 0) 0 else perPrice
}
