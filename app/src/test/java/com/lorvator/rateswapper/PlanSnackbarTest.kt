/*
 * Renders PlanPage directly as the activity's content for each of the three result codes and
 * checks that its message appears and then times out.
 */
package com.lorvator.rateswapper

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lorvator.rateswapper.page.ADD_EDIT_RESULT_OK
import com.lorvator.rateswapper.page.DELETE_RESULT_OK
import com.lorvator.rateswapper.page.EDIT_RESULT_OK
import com.lorvator.rateswapper.page.PlanPage
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlanSnackbarTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun eachResultCodeShowsItsMessage() {
        mapOf(ADD_EDIT_RESULT_OK to "plan added", DELETE_RESULT_OK to "plan was deleted", EDIT_RESULT_OK to "plan saved")
            .forEach { (code, text) ->
                compose.runOnUiThread {
                    // setContent replaces the composition, which must happen on the UI thread,
                    // hence runOnUiThread.
                    compose.activity.setContent { PlanPage(code, {}, {}, onUserMessageDisplayed = {}) }
                }
                // Waits up to 5 s for the message instead of failing on the first frame.
                compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
                compose.mainClock.advanceTimeBy(5000) // a short snackbar lasts 4 s
                // The message is gone before the next code's content is set, so each message is
                // checked on its own.
                compose.onNodeWithText(text).assertDoesNotExist()
            }
    }
}
