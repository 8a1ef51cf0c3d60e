package com.lorvator.rateswapper.page

import android.util.Log
import android.widget.Toast
import com.lorvator.rateswapper.data.Plan
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class PlanSaveClick(private val context: android.content.Context, private val viewModel: com.lorvator.rateswapper.model.PlanViewModel, private val scope: kotlinx.coroutines.CoroutineScope, private val text: androidx.compose.runtime.MutableState<kotlin.String>, private val showDialog: androidx.compose.runtime.MutableState<kotlin.Boolean>, private val onPlanClick: kotlin.jvm.functions.Function1<Plan, Unit>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // An empty name only shows a toast; no plan is created.
        if (plansContentText(text = text).isEmpty()) Toast.makeText(context, "Please enter name!", Toast.LENGTH_SHORT).show()
        else {
            viewModel.createNewPlan(title = plansContentText(text = text))
            scope.launch {
                // Captured before the delay; the field is cleared only after the callback.
                val value = plansContentText(text = text)
                delay(200)
                Log.e("TAG", "PlansContent: 1000ms later" )
                showDialog.value = false
                // The plan id is read after the 200 ms delay, not at creation.
                onPlanClick(Plan(title = value, summary = "0", id = viewModel.planIdStateFlow.value))
                setPlansContentText(text = text, value = "")
            }
        }
    }
}
