/*
 * Maps a list index to the key of the item at that index.
 */
package com.lorvator.rateswapper.page

private class PlanDetailItemKey(
    private val key: (Any) -> Any,
    private val items: Array<Any>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
