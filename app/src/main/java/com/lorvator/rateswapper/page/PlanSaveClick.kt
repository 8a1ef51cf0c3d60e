/*
 * Handles the save tap in the new-plan dialog, using the shared name text and dialog flag held in
 * MutableState. A blank name only shows a toast. Otherwise it asks the view model to create the
 * plan, then a coroutine waits, closes the dialog, opens the new plan and clears the field.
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

private class PlanSaveClick(
    private val context: Context,
    private val viewModel: PlanViewModel,
    private val scope: CoroutineScope,
    private val text: MutableState<String>,
    private val showDialog: MutableState<Boolean>,
    private val onPlanClick: (Plan) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // An empty name stops here, so no plan is created and the dialog stays open.
        if (plansContentText(text = text).isEmpty()) Toast.makeText(context, "Please enter name!", Toast.LENGTH_SHORT).show()
        else {
            viewModel.createNewPlan(title = plansContentText(text = text))
            scope.launch {
                // The name is read into a local before the text is reset at the end of this block.
                val value = plansContentText(text = text)
                delay(200)
                Log.e("TAG", "PlansContent: 1000ms later" )
                showDialog.value = false
                // The id is read from planIdStateFlow only after the 200 ms delay, and the summary
                // starts as "0".
                onPlanClick(Plan(title = value, summary = "0", id = viewModel.planIdStateFlow.value))
                setPlansContentText(text = text, value = "")
            }
        }
    }
}
