/*
 * Draws one 72dp-high settings row: a privacy icon, the "Privacy Policy" label and a trailing
 * ic_settings_more icon, all centered vertically. The width is split by weights 1:3:1, so the
 * label gets three fifths and each icon one fifth, whatever the screen width.
 */
package com.lorvator.rateswapper.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvator.rateswapper.R

/**
 * Declared as a ColumnScope extension, so callers can place it only inside a Column; the weights
 * below come from the inner Row's scope.
 */
internal val PrivacyPolicyRow: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1 of a total of 5: on a 360dp-wide row this icon's slot is 72dp.
        Image(
            painter = painterResource(
                id = R.drawable.ic_settings_privacy
            ),
            contentDescription = "privacy icon",
            modifier = Modifier.weight(1f)
        )
        // Weight 3 gives the label 216dp of a 360dp row, and TextAlign.Start keeps it next to the
        // leading icon.
        Text(
            text = "Privacy Policy",
            modifier = Modifier.weight(3f),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(
                Font(R.font.retroica)
            ),
            textAlign = TextAlign.Start
        )
        // Screen readers announce this icon as "go".
        Image(
            painter = painterResource(
                id = R.drawable.ic_settings_more
            ),
            contentDescription = "go",
            modifier = Modifier.weight(1f)
        )
    }
}
