/*
 * Maps a list index to its item, then to that item's content type.
 */
package com.lorvator.rateswapper.page

internal class ContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
