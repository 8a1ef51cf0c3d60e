/*
 * Serves as a no-argument click callback: an empty name only shows a toast; otherwise the view
 * model creates the plan and a launched coroutine closes the dialog, hands a Plan to onPlanClick
 * and clears the shared text.
 */
package com.lorvator.rateswapper.page

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.model.PlanViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 创建计划动作
 *
 * 作用：校验名称输入并创建计划，延迟后关闭对话框、回调点击事件并清空输入。
 */
internal class CreatePlanAction(
    private val context: Context,
    private val viewModel: PlanViewModel,
    private val scope: CoroutineScope,
    private val textState: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
    private val onPlanClick: (Plan) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (textState.value.isEmpty()) {
            Toast.makeText(context, "Please enter name!", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.createNewPlan(textState.value)
        scope.launch {
            // The name is captured before the pause, while the Plan id is read from
            // planIdStateFlow only after the 200 ms delay.
            val title = textState.value
            delay(200)
            Log.e("TAG", "PlansContent: 1000ms later")
            showDialog.value = false
            onPlanClick(Plan(title = title, summary = "0", id = viewModel.planIdStateFlow.value))
            textState.value = ""
        }
    }
}
