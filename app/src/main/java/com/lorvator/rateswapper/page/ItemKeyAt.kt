/*
 * Turns a per-item key function into the index-based key lazy lists use.
 */
package com.lorvator.rateswapper.page

internal class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
