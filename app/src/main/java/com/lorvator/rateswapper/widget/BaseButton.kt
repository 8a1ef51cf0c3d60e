/*
 * Reusable Compose controls: two text buttons, an image that acts as a button, and a single-line
 * numeric-style text field with a faint placeholder. The two text buttons differ only in corner
 * shape and default colors, and every text element here is drawn in the retroica font resource.
 * The buttons hold no state and just forward clicks to the caller's onClick. The text field
 * instead keeps its own text in remembered state and takes no parameters.
 */
package com.lorvator.rateswapper.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvator.rateswapper.R

/**
 * Square-cornered Material3 button whose backgroundColor becomes the container color. With the
 * default TextUnit.Unspecified size, Text falls back to the size from the current text style.
 */
@Composable
fun NumberButton(
    modifier: Modifier = Modifier,
    text: String = "1",
    backgroundColor: Color = Color.Black,
    textColor: Color = Color.White,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
    ) {
        // The FontFamily is rebuilt each time this content lambda recomposes. SymbolButton builds
        // the same one.
        val fontFamily = FontFamily(
            Font(R.font.retroica)
        )
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily
        )
    }
}


/**
 * Same layout as NumberButton except for 8.dp rounded corners and a magenta default background, so
 * the two are told apart by shape and color.
 */
@Composable
fun SymbolButton(
    modifier: Modifier = Modifier,
    text: String = "C",
    backgroundColor: Color = Color.Magenta,
    textColor: Color = Color.White,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(size = 8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
    ) {
        val fontFamily = FontFamily(
            Font(R.font.retroica)
        )
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily
        )
    }
}

/**
 * The default painter is loaded with painterResource during composition. clickable is added after
 * the caller's modifier, so the tappable area is whatever size that modifier gives the image.
 */
@Composable
fun ImgButton(
    modifier: Modifier = Modifier,
    painter: Painter = painterResource(id = R.drawable.btn_home_enter),
    onClick: () -> Unit
) {
    // The content description stays "enter" even when a different painter is passed.
    Image(
        painter = painter,
        contentDescription = "enter",
        modifier = modifier.clickable { onClick() }
    )

}

/**
 * The text lives in remember, so it is lost when this field leaves composition. A caller has no
 * way to read or set it.
 */
@Composable
fun BasicCenteredCursorTextField() {
    var text by remember { mutableStateOf("") }

    // The field is fixed at 200.dp wide and kept to one line. ImeAction.None asks for no action
    // key on the keyboard.
    BasicTextField(
        value = text,
        onValueChange = { text = it },
        modifier = Modifier.width(200.dp),
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 50.sp,
            fontFamily = FontFamily(
                Font(R.font.retroica)
            ),
            textAlign = TextAlign.Center
        ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.None
        ),
        singleLine = true,
        cursorBrush = SolidColor(Color(0xFF25B785)),
        decorationBox = { innerTextField ->
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Faint placeholder while the field is empty
                if (text.isEmpty()) {
                    // The placeholder uses the same style as the field, so the "0" sits exactly
                    // where typed text will appear.
                    Text(
                        "0",
                        modifier = Modifier.alpha(0.1f),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 50.sp,
                            fontFamily = FontFamily(
                                Font(R.font.retroica)
                            ),
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // Compose requires innerTextField to be called exactly once inside decorationBox.
                // The centered Box draws it on top of the placeholder.
                innerTextField()
            }
        }
    )
}
