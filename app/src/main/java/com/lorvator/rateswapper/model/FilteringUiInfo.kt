package com.lorvator.rateswapper.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvator.rateswapper.R

/**
 * Labels and icon describing the current filter and the empty-list view.
 */
data class FilteringUiInfo(
    @StringRes val currentFilteringLabel: Int = R.string.all_tasks,
    @StringRes val noPlansLabel: Int = R.string.you_have_no_plans,
    @DrawableRes val noPlansIconRes: Int = R.drawable.img_nocontent
)
