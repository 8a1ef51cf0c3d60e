/*
 * Drives the app under Robolectric through Compose test nodes. After the splash, it checks that
 * the settings button toggles an overlay, that the overlay's Privacy Policy entry opens a page
 * closed by its close button, and that the main page still shows a result after that.
 */
package com.lorvator.rateswapper

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun settingsCardOpensThePrivacyOverlayWhichCloses() {
        // The splash stays up until the compose clock passes 2100 ms (see StartTest), so the
        // settings button only exists after this.
        compose.mainClock.advanceTimeBy(2100)
        val settings = compose.onNodeWithContentDescription("setting btn")
        settings.performClick()
        compose.onNodeWithText("Privacy Policy").assertIsDisplayed()
        // A second click on the same button hides the overlay, so the button toggles it.
        settings.performClick()
        compose.onNodeWithText("Privacy Policy").assertDoesNotExist()

        settings.performClick()
        // Clicking the entry removes it from view; the page it opens is then dismissed through the
        // node described as close.
        compose.onNodeWithText("Privacy Policy").performClick()
        compose.onNodeWithText("Privacy Policy").assertDoesNotExist()
        compose.onNodeWithContentDescription("close").performClick()
        compose.onNodeWithContentDescription("close").assertDoesNotExist()

        // Keypad input still reaches the main page after the overlay flow; the result is matched
        // by substring, so other text on the same node does not fail the check.
        compose.onNodeWithText("7").performClick()
        compose.onNodeWithContentDescription("enter").performClick()
        compose.onNodeWithText("0.985", substring = true).assertIsDisplayed()
    }
}
