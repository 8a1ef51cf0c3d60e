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
 * Duplicate of ContentSpendPlaceholder with the "0" at 24sp and 40% alpha. Keep the two in step by
 * hand.
 */
internal val EmptySpendPlaceholder: @Composable () -> Unit = { Text(
    text = "0",
    style = TextStyle(
        color = Color.Black.copy(alpha = 0.4f),
        fontSize = 24.sp,
        fontFamily = FontFamily(Font(R.font.retroica))
    )
) }
