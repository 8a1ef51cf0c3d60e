/*
 * Stores one line item of a plan in plan_details; plan_owner_id must name an existing planId, and
 * deleting that plan removes its details through the cascade.
 */
package com.lorvator.rateswapper.data.source

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Defines a detailed item of a plan, each detail should belong to some plan
 */
@Entity(
    tableName = "plan_details",
    foreignKeys = [
        ForeignKey(
            entity = LocalPlan::class,
            parentColumns = arrayOf("planId"),
            childColumns = arrayOf("plan_owner_id"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * count defaults to 0 when not given; plan_owner_id is indexed so queries filtering details by
 * their plan can use the index.
 */
data class LocalPlanDetail(
    @PrimaryKey
    val detailId: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "count")
    val count: Int = 0,
    @ColumnInfo(name = "per_price")
    val perPrice: Int,
    @ColumnInfo(name = "plan_owner_id", index = true)
    val planOwnerId: String
)
