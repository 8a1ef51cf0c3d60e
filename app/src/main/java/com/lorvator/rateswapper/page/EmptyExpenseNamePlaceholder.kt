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
 * Same text and style as ContentExpenseNamePlaceholder, so changing either one leaves the other as
 * it was.
 */
internal val EmptyExpenseNamePlaceholder: @Composable () -> Unit = { Text(
    text = "Enter an expense name",
    style = TextStyle(
        color = Color.Black.copy(alpha = 0.4f),
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.retroica))
    )
) }
