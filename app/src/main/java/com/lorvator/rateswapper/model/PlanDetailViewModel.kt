/*
 * Exposes one plan's detail rows to the UI and forwards edits to PlanDetailsRepository. The plan
 * id, title and country are read from SavedStateHandle arguments when the view model is built. The
 * repository stream for that id is wrapped in Async and combined with a message flow and a loading
 * flag into one PlanDetailUiState. Delete, create and refresh each launch a coroutine on the
 * repository, while refresh also sets the loading flag itself.
 */
package com.lorvator.rateswapper.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.PlanDetail
import com.lorvator.rateswapper.data.PlanDetailsRepository
import com.lorvator.rateswapper.util.Async
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.lorvator.rateswapper.util.TodoDestinationsArgs.COUNTRY_ARG
import com.lorvator.rateswapper.util.TodoDestinationsArgs.TASK_ID_ARG
import com.lorvator.rateswapper.util.TodoDestinationsArgs.TITLE_ARG

@HiltViewModel
class PlanDetailViewModel @Inject constructor(
    private val planRepository: PlanDetailsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val planId: String = savedStateHandle[TASK_ID_ARG]!!
    val title: String? = savedStateHandle[TITLE_ARG]
    val country: Int = savedStateHandle[COUNTRY_ARG]!!

    private val _userMessage: MutableStateFlow<Int?> = MutableStateFlow(null)
    private val _isLoading = MutableStateFlow(false)
    // Load failures surface as an error state instead of terminating the flow
    private val _planAsync = planRepository.getPlanDetailsStream(planId)
        .map { Async.Success(it) }
        .catch<Async<List<PlanDetail>>> { emit(Async.Error(R.string.error_while_loading_plan)) }
    /**
     * combine emits only after all three flows have emitted, so the UI sees the initial value
     * until the repository's first result. WhileSubscribed(5000) keeps the upstream alive for 5 s
     * after the last collector leaves.
     */
    val uiState: StateFlow<PlanDetailUiState> = combine(_userMessage, _isLoading, _planAsync)
        { userMessage, isLoading, detail ->
            when (detail) {
                Async.Loading -> {
                    PlanDetailUiState(isLoading = true)
                }
                is Async.Error -> {
                    // The error state shows only the load error and drops any pending message and
                    // the loading flag.
                    PlanDetailUiState(userMessage = detail.errorMessage)
                }
                is Async.Success -> {
                    PlanDetailUiState(
                        detail.data,
                        isLoading = isLoading,
                        userMessage = userMessage
                    )
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = PlanDetailUiState()
        )

    fun deletePlan() = viewModelScope.launch {
        planRepository.deleteDetail(planId)
    }

    fun deletePlanDetail(planDetailId: String) {
        viewModelScope.launch {
            planRepository.deleteDetail(planDetailId)
        }
    }

    fun createPlanDetail(
        planId: String,
        count: Int,
        perPrice: Int,
        title: String
    ): Job {
        // The Job is returned so a caller can wait for the insert or cancel it.
        return viewModelScope.launch {
            planRepository.createPlanDetails(planId, title, count, perPrice)
        }
    }

    fun refresh() {
        // This is set before launching so the loading state shows at once. It is cleared only
        // after refreshDetail returns, and only the Success branch shows it.
        _isLoading.value = true
        viewModelScope.launch {
            planRepository.refreshDetail()
            _isLoading.value = false
        }
    }
}
