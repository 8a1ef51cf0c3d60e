package com.lorvator.rateswapper.page

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.Wallpapers
import com.lorvator.rateswapper.R
import com.lorvator.rateswapper.data.Plan
import com.lorvator.rateswapper.model.Country

@Preview(showBackground = true )
@Composable
fun PrePlanPage() {
}

/**
 * The 600dp height caps the preview so it shows how the four sample plans fit in a limited space.
 */
@Preview(showBackground = true, heightDp = 600)
@Composable
fun PlansContentPreview() {
    PlansContent(
        showHeader = false,
        list = listOf(Plan(Country.USA, "1111111", "0", "0"), Plan(Country.USA, "2222222", "0", "1"),
            Plan(Country.USA, "3333333", "0", "2"), Plan(Country.USA, "6666666", "0", "3")),
        emptyTitleRes = R.string.you_have_no_plans,
        emptyImageRes = R.drawable.ic_close,
        onBack = {},
        onSelect = {}
    )
}

@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true, device = Devices.AUTOMOTIVE_1024p, wallpaper = Wallpapers.MONET_LIGHT_THEME)
@Composable
private fun PlansContentEmptyPreview() {
    // An empty list makes this preview cover the case with no plans; the night mode and automotive
    // device settings show that layout dark and on a wide screen.
    PlansContent(
        showHeader = false,
        list = emptyList<Plan>(),
        emptyTitleRes = R.string.you_have_no_plans,
        emptyImageRes = R.drawable.img_nocontent,
        onBack = {},
        onSelect = {}
    )
}

@Preview(showBackground = true)
@Composable
private fun PlanItemPreview() {
    // The country is left at its default value
    PlanItem(plan = Plan(plan = "jin tian chi shen me", price = "100", carrier = "123"), onSelect = {}, onClick = {})
}
