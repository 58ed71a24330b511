/*
 * Draws a single-line outlined text field that limits input length, can mask secret input behind a
 * show/hide toggle, and shrinks its font until the current text fits the available width.
 * VTextInput first has CalculateIconWidth measure the icons in an invisible zero-size layout,
 * which writes their total width back into state. It then builds ParagraphIntrinsics through
 * createIntrinsicsForText again and again, each time at a smaller size, until the unwrapped text
 * fits. The caller owns the text: edits go out through onValueChange and appear only once the
 * caller passes the new text back in. TrailingIcons is used by both the visible field and the
 * measuring pass, so both work with the same icons.
 */
package mpos.android.designsystem.component.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import mpos.android.designsystem.R
import mpos.android.designsystem.component.content.VIcon
import mpos.android.designsystem.preview.ThemePreview
import mpos.android.designsystem.theme.DefaultDimensions
import mpos.android.designsystem.theme.VisaTheme

/**
 * Each shrink step multiplies the font size by this factor, so after n steps the size is base ×
 * 0.95^n; for a 16sp base, two steps give 15.2sp and then about 14.44sp.
 */
private const val FONT_SHRINK_FACTOR = 0.95F

/**
 * Shows the caller's text in a single outlined field and drops any edit longer than maxCharCount.
 * When appendOnly is set, it keeps its own TextFieldValue so the cursor always sits after the last
 * character.
 */
@Composable
fun VTextInput(
    text: String,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    appendOnly: Boolean = false,
    placeholder: String? = "",
    autoScale: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isSecret: Boolean = false,
    maxCharCount: Int = Int.MAX_VALUE,
    isError: Boolean = false,
    supportingText: String? = null,
    onValueChange: (String) -> Unit,
    textAlign: TextAlign = TextAlign.Start,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Only the first character is upper-cased, so "email address" becomes "Email address"; the
    // remember is keyed on label so a new label is recomputed.
    val formattedLabel = remember(label) {
        label.replaceFirstChar { it.uppercase() }
    }
    // The lower-cased label becomes the test tag, so "Email address" tags the box "email address"
    // and the inner field "email address-textfield".
    val testTag = remember(label) { label.lowercase() }
    val themeTextStyle = MaterialTheme.typography.bodyLarge
    // The saveable state has no key, so it takes isSecret only on first composition; changing
    // isSecret later does not reset it, while a configuration change keeps it.
    val isInputHidden = rememberSaveable { mutableStateOf(isSecret) }
    // The trailing slot exists when the caller gave an icon or a toggle is needed; a disabled
    // secret field gets no toggle but stays masked.
    val effectiveTrailingIcon: (@Composable () -> Unit)? = if ((enabled && isSecret) || trailingIcon != null) {
        @Composable {
            // The callback receives the current hidden flag and stores its negation, so each click
            // flips the masking.
            TrailingIcons(trailingIcon, enabled, isSecret, isInputHidden.value, onHiddenChangeClicked = { isInputHidden.value = !it })
        }
    } else {
        null
    }
    val supportingTextFunction = @Composable {
        // Custom supporting text replaces the counter only while the field is in error.
        if (isError && supportingText != null) {
            Text(text = supportingText)
        } else {
            // The counter, such as "3 / 5", fades in when a limit is set or the field is in error,
            // and takes the error colour in the error case.
            AnimatedVisibility(maxCharCount != Int.MAX_VALUE || isError) {
                Text(
                    text = "${text.length} / $maxCharCount",
                    color = if (isError) MaterialTheme.colorScheme.error
                    else LocalContentColor.current
                )
            }
        }
    }
    // While the input is hidden, masking takes the place of the caller's visualTransformation,
    // which applies only while the text is visible.
    val visualTransformation = if (isInputHidden.value) {
        PasswordVisualTransformation()
    } else {
        visualTransformation
    }
    val defaultTextInputStyle = DefaultDimensions.TEXT_INPUT
    val dynamicModifier = Modifier
        .fillMaxWidth()
        .heightIn(min = defaultTextInputStyle.minHeight)
        .testTag("$testTag-textfield")

    // BoxWithConstraints supplies maxWidth, which the font-fitting step below needs.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag),
        contentAlignment = Alignment.BottomEnd,
    ) {
        // The size starts again from the theme size on every composition, so shrinking does not
        // pile up, and shorter text lets the font grow back.
        var currentFontSize = themeTextStyle.fontSize
        if (autoScale) {
            // The width starts at 0, so the first pass fits the text as if there were no icons;
            // once the measuring layout reports the real width, the state write recomposes with
            // it.
            val iconWidth = remember { mutableIntStateOf(0) }
            CalculateIconWidth(
                leadingIcon,
                trailingIcon,
                enabled,
                isSecret,
                isInputHidden.value,
                onIconWidthChanged = { width -> iconWidth.intValue = width }
            )
            var textLayoutIntrinsics =
                createIntrinsicsForText(
                    text = text,
                    currentFontSize = currentFontSize,
                    textFontStyle = themeTextStyle
                )
            val density = LocalDensity.current
            val spacingMaxWidth = with(density) { DefaultDimensions.SPACING.element.toPx() }
            // Spacing is taken from both sides along with the icons; for example 360px wide, 16px
            // spacing and 96px of icons leave 360 - 32 - 96 = 232px.
            val availableWidth = with(density) { maxWidth.toPx() } - (spacingMaxWidth * 2) - iconWidth.intValue
            // Shrink the font until the text fits beside the icons
            while (availableWidth < textLayoutIntrinsics.maxIntrinsicWidth) {
                currentFontSize *= FONT_SHRINK_FACTOR
                // maxIntrinsicWidth is the text's width on one unwrapped line, which matches the
                // single-line field, and it is measured again at each smaller size.
                textLayoutIntrinsics =
                    createIntrinsicsForText(
                        text = text,
                        currentFontSize = currentFontSize,
                        textFontStyle = themeTextStyle
                    )
            }
        }
        // Only the entered text uses the shrunk size; the placeholder keeps the unscaled theme
        // style.
        val dynamicTextStyle = themeTextStyle.copy(
            fontSize = currentFontSize,
            textAlign = textAlign
        )
        val shape = RoundedCornerShape(defaultTextInputStyle.cornerSize)
        if (appendOnly) {
            // TextFieldValue.Saver keeps both the text and the selection across configuration
            // changes, and the cursor starts after the last character.
            var textFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(text, selection = TextRange(text.length)))
            }
            // The effect runs after composition whenever the caller's text changes, and moves the
            // local value to that text with the cursor at the end; when the texts already match,
            // the current selection is kept.
            LaunchedEffect(text) {
                textFieldValue = if (text != textFieldValue.text) {
                    // When the caller changes the text, the cursor goes after the last character,
                    // so the next edit appends.
                    val endTextSelection = text.length
                    textFieldValue.copy(
                        text = text,
                        selection = TextRange(start = endTextSelection, end = endTextSelection)
                    )
                } else textFieldValue
            }
            // textFieldValue and text are keys so the lambda always reads the current values
            // rather than those from an earlier composition.
            val dynamicOnValueChange = remember(maxCharCount, textFieldValue, text, onValueChange) {
                { newValue: TextFieldValue ->
                    if (maxCharCount == Int.MAX_VALUE || newValue.text.length <= maxCharCount) {
                        // The local value keeps the caller's old text with the cursor at its end,
                        // and the typed text is only reported. For example, with "ab" and a typed
                        // "c", the field stays "ab" until the caller passes back "abc", and then
                        // the effect puts the cursor at 3. Any cursor move the user makes is reset
                        // to the end.
                        textFieldValue = newValue.copy(
                            selection = TextRange(start = text.length, end = text.length),
                            text = text
                        )
                        onValueChange(newValue.text)
                    }
                }
            }
            // Both branches configure the field the same way; only the value type and the change
            // handler differ.
            OutlinedTextField(
                value = textFieldValue,
                onValueChange = dynamicOnValueChange,
                modifier = dynamicModifier,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = dynamicTextStyle,
                label = {
                    Text(text = formattedLabel)
                },
                placeholder = {
                    Text(text = placeholder.orEmpty(), style = themeTextStyle)
                },
                leadingIcon = leadingIcon,
                trailingIcon = effectiveTrailingIcon,
                supportingText = supportingTextFunction,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
                shape = shape
            )
        } else {
            // Keyed on the limit and the callback, so a new maxCharCount or onValueChange takes
            // effect at once.
            val dynamicOnValueChange = remember(maxCharCount, onValueChange) {
                { newValue: String ->
                    if (maxCharCount == Int.MAX_VALUE || newValue.length <= maxCharCount) {
                        onValueChange(newValue)
                    }
                }
            }
            // Here the caller's String is shown directly, and the field keeps its selection
            // internally.
            OutlinedTextField(
                value = text,
                onValueChange = dynamicOnValueChange,
                modifier = dynamicModifier,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = dynamicTextStyle,
                label = {
                    Text(text = formattedLabel)
                },
                placeholder = {
                    Text(text = placeholder.orEmpty(), style = themeTextStyle)
                },
                leadingIcon = leadingIcon,
                trailingIcon = effectiveTrailingIcon,
                supportingText = supportingTextFunction,
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                maxLines = 1,
                shape = shape
            )
        }
    }
}

/**
 * Puts the caller's trailing icon first and then, only when the field is enabled and secret, a
 * button that reports the current hidden flag so the caller can flip it.
 */
@Composable
fun TrailingIcons(
    trailingIcon: (@Composable () -> Unit)?,
    enabled: Boolean,
    isSecret: Boolean,
    isInputHidden: Boolean,
    onHiddenChangeClicked: (Boolean) -> Unit,
) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        trailingIcon?.invoke()
        if (enabled && isSecret) {
            // Both values are keys, so the click lambda reports the current hidden state instead
            // of one captured earlier.
            val passwordHiddenToggleClick = remember(isInputHidden, onHiddenChangeClicked) {
                { onHiddenChangeClicked(isInputHidden) }
            }
            IconButton(onClick = passwordHiddenToggleClick) {
                // The icon shows the action a click will take: the open eye while hidden, which
                // reveals the text, and the crossed eye while visible.
                if (isInputHidden) {
                    VIcon(
                        Icons.Filled.Visibility,
                        contentDescription = stringResource(R.string.input_password_show),
                    )
                } else {
                    VIcon(
                        Icons.Filled.VisibilityOff,
                        contentDescription = stringResource(R.string.input_password_hide),
                    )
                }
            }
        }
    }
}

/**
 * Measures text at a given size with the current density and a font resolver made from the
 * context; it is composable because it reads those composition locals, and it makes a new resolver
 * on each call.
 */
@Composable
fun createIntrinsicsForText(
    text: String,
    currentFontSize: TextUnit,
    textFontStyle: TextStyle,
) = ParagraphIntrinsics(
    text = text,
    style = textFontStyle.copy(fontSize = currentFontSize),
    density = LocalDensity.current,
    fontFamilyResolver = createFontFamilyResolver(LocalContext.current)
)

/**
 * Composes the same icons the field shows inside a layout that takes up no space, and reports
 * their width through the callback during measurement. Its condition adds the leading icon to the
 * test used for the trailing slot, and nothing is composed when there are no icons.
 */
@Composable
fun CalculateIconWidth(
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    enabled: Boolean,
    isSecret: Boolean,
    isInputHidden: Boolean,
    onIconWidthChanged: (Int) -> Unit,
) {
    if (leadingIcon != null || trailingIcon != null || (enabled && isSecret)) {
        val measurePolicy = remember(onIconWidthChanged) {
            // The content is a single Row, so the sum is that row's width; placing nothing at size
            // 0×0 keeps the measured icons from being drawn.
            MeasurePolicy { measurables, constraints ->
                val placeables = measurables.map { it.measure(constraints) }
                // This runs in every measure pass, so a change in icon size updates the caller's
                // width state and starts a new fitting pass.
                onIconWidthChanged(placeables.sumOf { it.width })
                layout(0, 0) {}
            }
        }
        Layout(
            content = {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    leadingIcon?.invoke()
                    // The toggle is never shown or clicked here, so an empty handler is enough;
                    // only its size counts.
                    TrailingIcons(
                        trailingIcon = trailingIcon,
                        enabled = enabled,
                        isSecret = isSecret,
                        isInputHidden = isInputHidden,
                        onHiddenChangeClicked = {}
                    )
                }
            },
            measurePolicy = measurePolicy
        )
    }
}

/**
 * Holds the text in local state so typing in the preview updates the field, with a leading icon
 * taking up width.
 */
@ThemePreview
@Composable
private fun TextInputPreview() {
    val state = remember { mutableStateOf("user@example") }

    VisaTheme {
        Surface {
            VTextInput(
                text = state.value,
                label = "Email address",
                leadingIcon = {
                    VIcon(
                        Icons.Filled.Person,
                        contentDescription = "Username",
                    )
                },
                onValueChange = {
                    state.value = it
                },
            )
        }
    }
}

/**
 * With no icons, the measuring layout composes nothing and the icon width stays 0.
 */
@ThemePreview
@Composable
private fun TextInputNoIconPreview() {
    val state = remember { mutableStateOf("user@example") }

    VisaTheme {
        Surface {
            VTextInput(
                text = state.value,
                label = "Email address",
                onValueChange = {
                    state.value = it
                },
            )
        }
    }
}

@ThemePreview
@Composable
private fun TextInputEmptyPreview() {
    val state = remember { mutableStateOf("user@example") }

    VisaTheme {
        Surface {
            VTextInput(
                text = state.value,
                label = "Email",
                onValueChange = {
                    state.value = it
                },
            )
        }
    }
}

/**
 * A disabled field with a leading icon.
 */
@ThemePreview
@Composable
private fun TextInputDisabledPreview() {
    val state = remember { mutableStateOf("user@example") }

    VisaTheme {
        Surface {
            VTextInput(
                text = state.value,
                label = "Email address",
                enabled = false,
                leadingIcon = {
                    VIcon(Icons.Filled.Person)
                },
                onValueChange = {
                    state.value = it
                },
            )
        }
    }
}

/**
 * The starting text already has 5 characters, so the counter reads "5 / 5" and any further
 * character is dropped.
 */
@ThemePreview
@Composable
private fun TextInputMaxCountPreview() {
    val state = remember { mutableStateOf("passw") }

    VisaTheme {
        Surface {
            VTextInput(
                text = state.value,
                label = "Email address",
                leadingIcon = {
                    VIcon(Icons.Filled.Person)
                },
                maxCharCount = 5,
                onValueChange = {
                    state.value = it
                },
            )
        }
    }
}

/**
 * Error plus supporting text, so "Not valid" is shown instead of the counter.
 */
@ThemePreview
@Composable
private fun TextInputErrorWithMaxCountPreview() {
    val state = remember { mutableStateOf("passw") }

    VisaTheme {
        Surface {
            VTextInput(
                text = state.value,
                label = "Email address",
                leadingIcon = {
                    VIcon(Icons.Filled.Person)
                },
                maxCharCount = 5,
                isError = true,
                supportingText = "Not valid",
                onValueChange = {
                    state.value = it
                },
            )
        }
    }
}
