package com.lorvator.rateswapper.page

import android.content.Context
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.model.PlanViewModel
import com.lorvator.rateswapper.util.LoadingContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry point for the plan list. It passes fixed empty-state text and icon resources. loading
 * defaults to true, so a caller that omits it sees the loading state.
 */
@Composable
fun PlanPage(
    loading: Boolean = true,
    plans: List<Plan>,
    onPlanClick: (Plan) -> Unit,
    onRefresh: () -> Unit,
    model: PlanViewModel = hiltViewModel()
) {
    PlansContent(
        loading,
        plans,
        R.string.no_issues_todo,
        R.drawable.ic_check,
        onRefresh,
        onPlanClick
    )
}

/**
 * Shows the plan list with a floating Add button, or the empty view. Both paths open a dialog that
 * creates a plan by name and, on success, hands it to onPlanClick.
 */
@Composable
private fun PlansContent(
    loading: Boolean,
    plans: List<Plan>,
    @StringRes noPlanLabel: Int,
    @DrawableRes noPlanIconRes: Int,
    onRefresh: () -> Unit,
    onPlanClick: (Plan) -> Unit,
    model: PlanViewModel = hiltViewModel(),
    modifier: Modifier = Modifier
) {
    // Both states are remembered outside the dialog, so closing and reopening it keeps the last
    // typed name. The empty view holds its own separate copies, and they are lost when that view
    // leaves the composition.
    val showDialog = remember { mutableStateOf(false) }
    var text by remember { mutableStateOf("") }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The empty view shows only after loading has finished with no plans. While loading, the
        // loading state wins even if the list is empty.
        LoadingContent(
            loading,
            plans.isEmpty() && !loading,
            {
                PlanEmptyContent(noPlanLabel, noPlanIconRes, onPlanClick = onPlanClick)
            },
            onRefresh = onRefresh,
            content = {
                Column (
                    modifier = Modifier.padding(top = 46.dp)
                ) {
                    // weight(1f) gives the list all height left after the Add row and the bottom
                    // gap, which keeps the button pinned under the list.
                    LazyColumn(
                        content = plansListItems(
                            plans,
                            onPlanClick,
                            model
                        ),
                        modifier = modifier.weight(1f)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(66.dp),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // clickable comes before padding, so the whole 150x60 dp pill responds to
                        // taps, including the padded edges.
                        Row(
                            modifier = Modifier.background(Color.Black, RoundedCornerShape(30.dp))
                                .height(60.dp)
                                .width(150.dp)
                                .clickable { showDialog.value = true }
                                .padding(start=20.dp, top=0.dp, end=10.dp, bottom=0.dp),
                            horizontalArrangement = Arrangement.SpaceAround ,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Add ",
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight(700),
                                    color = Color(0xFFFFFFFF),
                                    fontFamily = FontFamily(Font(R.font.retroica))
                                )
                            )

                            Box(
                                modifier = Modifier.size(40.dp)
                                    .background(Color.White, RoundedCornerShape(40.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "+",
                                    textAlign = TextAlign.Center,
                                    style = TextStyle(
                                        fontSize = 30.sp,
                                        fontWeight = FontWeight(700),
                                        color = Color(0xFF000000),
                                        fontFamily = FontFamily(Font(R.font.retroica))
                                    )
                                )
                            }
                        }
                    }
                    // Leaves a 10 dp gap under the Add row so the pill does not touch the bottom
                    // edge.
                    Box(
                        modifier = Modifier
                            .height(10.dp)
                    )
                }
            }
        )
        if (showDialog.value) {
            // Dialog draws in its own window, so this Box's padding and alignment do not place the
            // dialog content.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .background(Color.Transparent),
                contentAlignment = Alignment.TopStart
            ) {
                // Because this scope is remembered inside the showDialog branch, it exists only
                // while the dialog is shown.
                val scope = rememberCoroutineScope();
                Dialog(
                    onDismissRequest = { showDialog.value = false }
                ) {
                    val ctx = LocalContext.current;
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The card has a fixed 288 dp height. The weighted spacer below fills
                        // whatever the title, label and field leave, which pushes the button to
                        // the bottom edge.
                        Column (
                            modifier = Modifier
                                .background(Color.White, RoundedCornerShape(30.dp))
                                .fillMaxWidth()
                                .height(288.dp)
                                .padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = "Add Travel Budget",
                                    style = TextStyle(
                                        fontSize = 24.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.retroica)),
                                    )
                                )
                            }
                            Spacer(modifier = Modifier.height(25.dp))
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text(
                                    text = "Travel Budget Name",
                                    style=TextStyle(
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = FontFamily(Font(R.font.retroica))
                                    )
                                )
                            }
                            TextField(
                                value = text,
                                onValueChange = { text = it },
                                modifier = Modifier
                                    .background(Color.Black.copy(alpha=0.4f), RoundedCornerShape(30.dp)),
                                placeholder = { Text(text = "Name") },
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color(0xFFF4F4F4),
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent
                                )
                            )
                            // Takes up the remaining card height so the confirm button sits at the
                            // bottom.
                            Box ( modifier = Modifier.weight(1f) )
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(66.dp)
                                    .clickable {
                                        // ctx, scope and showDialog are captured here because
                                        // goToAddBudget is not composable and cannot read
                                        // LocalContext or remember its own scope.
                                        goToAddBudget(ctx, model, scope, text, showDialog, onPlanClick)
                                    }
                                    .background(
                                        color = Color.Black,
                                        shape = RoundedCornerShape(30.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                androidx.compose.material3.Text(
                                    text = "Go to add budget",
                                    style = TextStyle(
                                        fontSize = 24.sp,
                                        color = Color(0xFFffffff),
                                        fontFamily = FontFamily(Font(R.font.retroica))
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Empty-state view with its own Create dialog. It uses the same goToAddBudget flow, so success
 * behaves the same as in the list view.
 */
@Composable
private fun PlanEmptyContent(
    @StringRes noPlanLabel: Int,
    @DrawableRes noPlanIconRes: Int,
    modifier: Modifier = Modifier,
    model: PlanViewModel = hiltViewModel(),
    onPlanClick: (Plan) -> Unit,
    ) {
    val ctx = LocalContext.current;
    // Unlike PlansContent, this scope lives as long as the empty view does, not just the dialog.
    val scope = rememberCoroutineScope();
    // The text survives Cancel and outside dismissal, so the field keeps its last value when the
    // dialog is reopened.
    val showDialog = remember { mutableStateOf(false) }
    var text by remember { mutableStateOf("") }

    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        // The label doubles as the image's content description, so screen readers announce the
        // same text that is shown.
        Image(
            painter = painterResource(id = noPlanIconRes),
            contentDescription = stringResource(noPlanLabel)
        )
        Text(
            stringResource(noPlanLabel),
            Modifier.padding(16.dp),
            textAlign = TextAlign.Center
        )
        Button(
            onClick = {
                showDialog.value = true
            },
            content = {
                Text(
                    text = "Create new",
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600)
                    )
                )
            },
            modifier = Modifier.padding(16.dp)
        )

        // The dialog closes on back press or an outside tap through onDismissRequest, on Cancel,
        // or after a successful insert.
        if (showDialog.value) {
            Dialog(
                onDismissRequest = { showDialog.value = false }
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Surface(
                        shape = RoundedCornerShape(10.dp),
                        modifier = Modifier.padding(20.dp)
                    ){
                        Column(
                            modifier = Modifier
                                .padding(24.dp)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(20.dp)
                        ) {
                            Text(
                                text = "Add Travel Budget",
                                style = TextStyle(
                                    fontSize = 30.sp,
                                    fontWeight = FontWeight(600),
                                    fontStyle = FontStyle.Normal
                                )
                            )
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Text(
                                    text = "Travel Budget Name",
                                    style = TextStyle(
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(400),
                                        fontStyle = FontStyle.Normal,

                                    )
                                )
                                TextField(
                                    value = text,
                                    onValueChange = { text = it },
                                )
                            }
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(20.dp)
                            ) {
                                Button(
                                    onClick = {
                                        goToAddBudget(ctx, model, scope, text, showDialog, onPlanClick)
                                    },
                                    content = {
                                        Text(
                                            text = "Go to add budget",
                                            color = Color.White,
                                            style = TextStyle(
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight(600)
                                            )
                                        )
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                )
                                // Cancel only hides the dialog. No insert is started and the typed
                                // text is left in place.
                                OutlinedButton(
                                    onClick = { showDialog.value = false },
                                    content = {
                                        Text(
                                            text = "Cancel",
                                            color = Color.Black,
                                            style = TextStyle(
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight(600)
                                            )
                                        )
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}


/**
 * Saves the typed name as a new plan and reports the result with a Toast. It is launched in the
 * caller's composition-bound scope, so leaving the composition cancels an insert still in
 * progress. The text goes to insertPlan as typed: nothing here trims it or rejects an empty name,
 * so insertPlan's result alone decides success.
 */
private fun goToAddBudget(
    ctx: Context,
    model: PlanViewModel,
    scope: CoroutineScope,
    text: String,
    showDialog: MutableState<Boolean>,
    onPlanClick: (Plan) -> Unit,
) {
    // A scope from rememberCoroutineScope runs on the main thread, so the Toast calls and the
    // state write below happen on the UI thread.
    scope.launch {
        val res = model.insertPlan(text)
        // On failure the dialog stays open and the typed text is kept, so the user can edit and
        // retry. Only a success closes it and navigates.
        if (res.isSucceed()) {
            Toast.makeText(ctx, "Add plan succeed", Toast.LENGTH_SHORT).show()
            // Closing the dialog only schedules a recomposition. In PlansContent that
            // recomposition drops the dialog branch and cancels this scope. The lines that follow
            // run before the next suspension point, so onPlanClick is still reached.
            showDialog.value = false
            // The Plan passed on is built here from the typed name only. It is not a copy of what
            // insertPlan stored.
            onPlanClick(Plan(planName = text))
        } else {
            Toast.makeText(
                ctx,
                res.getErrorMessage(),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
