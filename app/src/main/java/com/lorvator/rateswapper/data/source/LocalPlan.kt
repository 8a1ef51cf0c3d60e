package com.lorvator.rateswapper.data.source

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorvator.rateswapper.model.Country

/**
 * Defines the plans for a basket at a time, each plan can have multiple detailed items
 */
@Entity(tableName = "plans")
data class LocalPlan(
    @PrimaryKey
    val planId: String,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "summary")
    var summary: String,
    @ColumnInfo(name = "country")
    var country: Country
)
