/*
 * Returns null for any item, so all items share one content type.
 */
package com.lorvator.rateswapper.page

internal object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
