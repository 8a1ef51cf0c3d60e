/*
 * Chooses a Material 3 colour scheme and wraps content in MaterialTheme with the app's Typography.
 * It also sets the status bar colour and icon appearance on the host Activity's window.
 */
package com.lorvator.rateswapper.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val DarkColorScheme = darkColorScheme(primary = Purple80, secondary = PurpleGrey80, tertiary = Pink80)

private val LightColorScheme = lightColorScheme(primary = Purple40, secondary = PurpleGrey40, tertiary = Pink40)

@Composable
fun RateSwapperTheme(darkTheme: Boolean = isSystemInDarkTheme(), dynamicColor: Boolean = true, content: @Composable () -> Unit) {
    // Dynamic colour is used only from Android 12 (API S) up. For example, with dynamicColor true
    // on API 30 and dark mode, the static DarkColorScheme is used.
    val colorScheme = if (dynamicColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (darkTheme) dynamicDarkColorScheme(context = LocalContext.current)
            else dynamicLightColorScheme(context = LocalContext.current)
        } else if (darkTheme) DarkColorScheme
        else LightColorScheme
    } else if (darkTheme) DarkColorScheme
    else LightColorScheme
    val view = LocalView.current
    // In the editor's edit mode the window is left alone, because there the view's context is not
    // cast to Activity.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the bar follows scheme changes.
        SideEffect {
            with((view.context as Activity).window) {
                statusBarColor = colorScheme.primary.toArgb()
                WindowCompat.getInsetsController(/* window = */ this, /* view = */ view).isAppearanceLightStatusBars = darkTheme
            }
        }
    }
    // Only the colour scheme and typography are set, and shapes keep Material defaults.
    MaterialTheme(colorScheme = colorScheme, typography = Typography, content = content)
}
