package com.lorvator.rateswapper.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lorvator.rateswapper.R

/**
 * Faded prompt at 14sp, smaller than the 16sp expense-name hint. EmptyPlanNamePlaceholder is an
 * identical copy.
 */
internal val ContentPlanNamePlaceholder: @Composable () -> Unit = { Text(
    text = "Please enter name",
    style = TextStyle(
        color = Color.Black.copy(alpha = 0.4f),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.retroica))
    )
) }
