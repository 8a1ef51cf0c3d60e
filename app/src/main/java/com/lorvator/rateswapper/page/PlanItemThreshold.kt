/*
 * Returns the same 30 percent fractional threshold for every swipe, whatever the from and to
 * anchors are.
 */
package com.lorvator.rateswapper.page

import androidx.wear.compose.material.FractionalThreshold
import androidx.wear.compose.material.ThresholdConfig

/**
 * 计划项滑动阈值
 *
 * 作用：定义计划项滑动所需的位移阈值比例。
 */
private object PlanItemThreshold : (Int, Int) -> ThresholdConfig {
    override fun invoke(
        from: Int,
        to: Int,
    ): ThresholdConfig = FractionalThreshold(0.3f)
}
