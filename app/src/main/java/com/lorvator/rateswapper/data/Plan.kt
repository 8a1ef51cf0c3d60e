/*
 * Plan record; only the id must be given.
 */
package com.lorvator.rateswapper.data

import com.lorvator.rateswapper.model.Country

data class Plan(
    val country: Country = Country.USA,
    val title: String = "",
    val summary: String = "",
    val id: String
) {
    /**
     * An empty title shows the id instead.
     */
    val titleForList: String
        get() = title.ifEmpty { id }
}
