/*
 * Threshold function that returns the same fractional threshold for any pair of states.
 */
package com.lorvator.rateswapper.page

import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.ThresholdConfig

internal object PlanDetailItemThreshold : (Int, Int) -> ThresholdConfig {
    /**
     * 0.3f means 30% of the distance between the two anchors.
     */
    override fun invoke(from: Int, to: Int): ThresholdConfig = FractionalThreshold(0.3f)
}
