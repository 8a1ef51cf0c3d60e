/*
 * Maps a list index to the key function's result for the plan at that index.
 */
package com.lorvator.rateswapper.page

import com.lorvator.rateswapper.data.Plan

private class PlanKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Plan>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
