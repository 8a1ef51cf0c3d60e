package com.lorvator.rateswapper.model

/**
 * Exactly one constant applies at a time; ALL_TASKS keeps every item.
 */
enum class PlansFilterType {
    /**
     * Do not filter tasks.
     */
    ALL_TASKS,

    /**
     * Filters only the active (not completed yet) tasks.
     */
    ACTIVE_TASKS,

    /**
     * Filters only the completed tasks.
     */
    COMPLETED_TASKS
}
