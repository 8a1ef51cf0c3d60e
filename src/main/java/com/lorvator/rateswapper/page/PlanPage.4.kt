package com.lorvator.rateswapper.page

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment.Companion.Center
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterStart
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.model.PlanViewModel

/**
 * Empty-state screen for when there are no plans, with an "Add New" button that opens a dialog for
 * naming a travel budget. onPlanClick is never called here; it is only handed on to onAddBudget.
 */
@Composable
fun PlanEmptyContent(
    @StringRes noPlanLabel: Int,
    @DrawableRes noPlanIconRes: Int,
    modifier: Modifier = Modifier,
    viewModel: PlanViewModel = hiltViewModel(),
    onPlanClick:  (plan: Plan) -> Unit,
){
    val showDialog = remember { mutableStateOf(false) }
    // Remembered outside the dialog, so the typed name survives closing and reopening the dialog.
    val text = remember{ mutableStateOf("")}

    Box(modifier = modifier.fillMaxSize(), contentAlignment = TopStart) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = noPlanIconRes),
                contentDescription = "no task image",
                modifier = Modifier.size(180.dp))
            // An empty Box used as a fixed 40 dp vertical gap.
            Box(modifier = Modifier.height(40.dp))
            Text(text = stringResource(id = noPlanLabel), style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.retroica))
            ))
            Text(text = "Go and add travel budget", style = TextStyle(
                color = Color.Black.copy(0.4F),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.retroica))
            ))
            // An empty Box used as a 90 dp gap above the button.
            Box(modifier = Modifier.height(90.dp))
            // clickable comes before padding, so the whole 192x66 dp pill responds to taps,
            // including the padded edges.
            Row(modifier = Modifier
                .width(192.dp)
                .height(66.dp)
                .background(
                    Color.Black, RoundedCornerShape(30.dp)
                )
                .clickable {
                    showDialog.value = true
                }
                .padding(start = 14.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = CenterVertically) 
            {
                // A 40 dp corner radius on a 40 dp box is at least half its size, so the box
                // renders as a circle.
                Box(modifier = Modifier
                    .size(40.dp)
                    .background(
                        Color.White, RoundedCornerShape(40.dp)
                    ), contentAlignment = Center
                )
                {
                    Text(text = "+", textAlign = TextAlign.Center, style = TextStyle(
                        color = Color.Black,
                        fontSize = 30.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.retroica))
                    ))
                }
                Text(text = "Add New", textAlign = TextAlign.Center, style = TextStyle(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.retroica)),
                ))
            }

        }
        // The dialog is composed only while showDialog is true, and the "Add New" row sets it.
        if (showDialog.value) {
            Box(modifier = modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .background(Color.Transparent), contentAlignment = TopStart){
                // Remembered inside the showDialog branch, so this scope leaves composition when
                // the dialog is hidden, and any coroutines still running on it are cancelled.
                val scope = rememberCoroutineScope()

                // Dialog draws in its own window, so the padding and background of the enclosing
                // Box do not position it. A back press or an outside tap hides it by clearing
                // showDialog.
                Dialog(onDismissRequest = { showDialog.value = false}) {

                    // Read inside the dialog content and captured for onAddBudget when the confirm
                    // button is clicked.
                    val context = LocalContext.current

                    Box(modifier = Modifier, contentAlignment = Center) {

                        // The fixed 288 dp height gives the weighted spacer below room to push the
                        // confirm button to the bottom.
                        Column(modifier = Modifier
                            .background(Color.White, RoundedCornerShape(30.dp))
                            .fillMaxWidth()
                            .height(288.dp)
                            .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = CenterHorizontally
                        ) {
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = CenterStart){
                                Text(text = "Add Travel Budget", style = TextStyle(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(R.font.retroica))
                                ))
                            }
                            Spacer(modifier = Modifier.height(25.dp))
                            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = CenterStart
                            ){
                                Text(text = "Travel Budget Name", style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = FontFamily(Font(R.font.retroica))
                                ))
                            }
                            TextField(value = text.value, onValueChange = {text.value = it},
                                modifier = Modifier
                                    .background(
                                        Color.Black.copy(alpha = 0.4F), RoundedCornerShape(30.dp)
                                    ),
                                placeholder = { Text(text = "Budget name") },
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color(0xFFF4F4F4),
                                    focusedIndicatorColor = Transparent,
                                    unfocusedIndicatorColor = Transparent
                                )
                            )
                            // Pushes the confirm button to the bottom of the dialog
                            Box(modifier = Modifier.weight(1f))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(66.dp)
                                    .clickable {
                                        // onAddBudget returns a function that is invoked
                                        // immediately on each click. It gets the state holders
                                        // themselves rather than their current values, so it can
                                        // read and write them.
                                        onAddBudget(context, viewModel, scope, text, showDialog, onPlanClick)()
                                    }
                                    .background(
                                        Color.Black, RoundedCornerShape(30.dp)
                                    ), contentAlignment = Center
                            ) {

                                Text(text = "Go to add budget",
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 24.sp,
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
