/*
 * Builds the plan list screen's state and runs its plan writes. The repository's plan stream is
 * combined with a filter type kept in SavedStateHandle, wrapped as Success or Error, and then
 * merged with a loading flag and a one-shot message id into the single uiState StateFlow.
 * setFiltering, refresh and the snackbar methods only write to those sources, and uiState picks up
 * each change. The remaining public methods launch repository writes in viewModelScope, and
 * createNewPlan publishes the new id through planIdStateFlow.
 */
package com.lorvator.rateswapper.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.data.PlanRepository
import com.lorvator.rateswapper.util.Async
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.lorvator.rateswapper.page.ADD_EDIT_RESULT_OK
import com.lorvator.rateswapper.page.DELETE_RESULT_OK
import com.lorvator.rateswapper.page.EDIT_RESULT_OK

/**
 * The same key is read by getStateFlow and written by setFiltering, so both sides must keep using
 * this constant for the filter to update.
 */
const val TASKS_FILTER_SAVED_STATE_KEY = "TASKS_FILTER_SAVED_STATE_KEY"

/**
 * ViewModel for the plan screen.
 */
@HiltViewModel
class PlanViewModel @Inject constructor(
    private val planRepository: PlanRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Emits ALL_TASKS until a value is stored under the key, and a stored value is restored from
     * SavedStateHandle when the view model is recreated.
     */
    private val _savedFilterType =
        savedStateHandle.getStateFlow(TASKS_FILTER_SAVED_STATE_KEY, PlansFilterType.ALL_TASKS)

    /**
     * Consecutive FilteringUiInfo values that compare equal are dropped, so choosing a filter
     * whose info matches the current one does not produce a new uiState.
     */
    private val _filterUiInfo = _savedFilterType.map { getFilterUiInfo(it) }.distinctUntilChanged()

    /**
     * Holds a string resource id for the snackbar; null means no message is pending.
     */
    private val _userMessage: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * True only between the start of refresh and the return of planRepository.refresh.
     */
    private val _isLoading = MutableStateFlow(false)
    /**
     * Every new plan list or filter value re-runs filterTasks and emits a Success.
     */
    private val _filteredTasksAsync =
        combine(planRepository.getPlansStream(), _savedFilterType) { tasks, type ->
            filterTasks(tasks, type)
        }
            .map { Async.Success(it) }
            .catch<Async<List<Plan>>> {
                // catch replaces the failure with this single Error value, and the flow then
                // completes.
                emit(Async.Error(R.string.error_while_loading_plan))
            }

    /**
     * combine emits only after each of the four sources has emitted once. WhileSubscribed(5000)
     * keeps the upstream running for 5 seconds after the last collector leaves, so a short gap
     * such as a configuration change does not restart the repository stream.
     */
    val uiState: StateFlow<PlansUiState> =
        combine(
            _filterUiInfo,
            _isLoading,
            _userMessage,
            _filteredTasksAsync
        ) { filterUiInfo, isLoading, userMessage, tasksAsync ->
            when (tasksAsync) {
                Async.Loading -> {
                    PlansUiState(isLoading = true)
                }

                is Async.Error -> {
                    // Only the error text is carried. The list, the loading flag, the filter info
                    // and any pending _userMessage are left at PlansUiState defaults.
                    PlansUiState(
                        userMessage = tasksAsync.errorMessage
                    )
                }

                is Async.Success -> {
                    // Only this branch passes the current _isLoading and _userMessage values into
                    // the state.
                    PlansUiState(
                        items = tasksAsync.data,
                        isLoading = isLoading,
                        filteringUiInfo = filterUiInfo,
                        userMessage = userMessage
                    )
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PlansUiState(isLoading = true)
        )


    /**
     * Writing the key makes _savedFilterType emit, which re-runs filterTasks and getFilterUiInfo
     * and so updates uiState.
     */
    fun setFiltering(requestType: PlansFilterType) {
        savedStateHandle[TASKS_FILTER_SAVED_STATE_KEY] = requestType
    }

    /**
     * Any result code other than these three leaves the current message unchanged.
     */
    fun showEditResultMessage(result: Int) {
        when (result) {
            ADD_EDIT_RESULT_OK -> showSnackbarMessage(R.string.plan_added)
            DELETE_RESULT_OK -> showSnackbarMessage(R.string.plan_was_deleted)
            EDIT_RESULT_OK -> showSnackbarMessage(R.string.plan_saved)
        }
    }

    private fun showSnackbarMessage(message: Int) {
        _userMessage.value = message
    }

    /**
     * Clearing the id after display means a later collection of uiState does not show the same
     * message again.
     */
    fun snackbarMessageShown() {
        _userMessage.value = null
    }

    /**
     * The flag is set before the coroutine starts, so uiState can show loading at once. It is
     * cleared only after planRepository.refresh returns.
     */
    fun refresh() {
        _isLoading.value = true
        viewModelScope.launch {
            planRepository.refresh()
            _isLoading.value = false
        }
    }

    /**
     * Holds the id returned by the most recent createNewPlan. As a StateFlow, it emits again only
     * when the new id differs from the current one.
     */
    val planIdStateFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Returns the launched Job. The id is published only after createPlan has returned it.
     */
    fun createNewPlan(title: String) = viewModelScope.launch {
        val planId = planRepository.createPlan(title)
        planIdStateFlow.value = planId
    }

    /**
     * The detail page passes the plan's total here as a string, for example "46" for items costing
     * 12×3 and 5×2.
     */
    fun updateSummary(
        planId: String, summary: String
    ) = viewModelScope.launch {
        planRepository.updatePlan(planId, summary)
    }

    fun updateCountry(
        planId: String,
        country: Country
    ) {
        viewModelScope.launch {
            planRepository.updatePlanCountry(planId, country)
        }
    }

    /**
     * Fire-and-forget: no result or error is reported back to the caller.
     */
    fun deletePlanById(
        planId: String
    ) {
        viewModelScope.launch {
            planRepository.deletePlan(planId)
        }
    }

    /**
     * Returns all tasks; the filter type is currently not applied.
     * @param tasks tasks to filter
     * @param filteringType the selected filter type
     * @return the tasks
     */
    private fun filterTasks(
        tasks: List<Plan>,
        filteringType: PlansFilterType
    ): List<Plan> {
        // Copies every plan, in order, into a new list, so the result never shares its instance
        // with the repository's list.
        val filteredTasks = mutableListOf<Plan>()

        for (task in tasks) {
            filteredTasks.add(task)
        }
        return filteredTasks
    }

    /**
     * Computes the filter UI info for the given filter type.
     *
     * @param requestType the (all/active/completed) filter type
     */
    private fun getFilterUiInfo(requestType: PlansFilterType) =
        when (requestType) {
            // The when is used as an expression with no else, so its branches must cover every
            // PlansFilterType entry, and a new entry needs a branch here.
            PlansFilterType.ALL_TASKS -> {
                FilteringUiInfo(
                    R.string.all_tasks,
                    R.string.you_have_no_plans,
                    R.drawable.img_nocontent
                )
            }

            PlansFilterType.ACTIVE_TASKS -> {
                FilteringUiInfo(
                    R.string.all_tasks,
                    R.string.you_have_no_plans,
                    R.drawable.img_nocontent
                )

            }

            PlansFilterType.COMPLETED_TASKS -> {
                FilteringUiInfo(
                    R.string.all_tasks,
                    R.string.you_have_no_plans,
                    R.drawable.img_nocontent
                )
            }
        }
}
