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
 * Hint-style label in black at 40% alpha, 16sp. It is identical to EmptyExpenseNamePlaceholder,
 * and each copy must be edited separately.
 */
internal val ContentExpenseNamePlaceholder: @Composable () -> Unit = { Text(
    text = "Enter an expense name",
    style = TextStyle(
        color = Color.Black.copy(alpha = 0.4f),
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.retroica))
    )
) }
