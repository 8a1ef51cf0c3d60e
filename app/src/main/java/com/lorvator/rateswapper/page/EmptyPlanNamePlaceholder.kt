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
 * Same as ContentPlanNamePlaceholder. Editing this text or style does not update the other one.
 */
internal val EmptyPlanNamePlaceholder: @Composable () -> Unit = { Text(
    text = "Please enter name",
    style = TextStyle(
        color = Color.Black.copy(alpha = 0.4f),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.retroica))
    )
) }
