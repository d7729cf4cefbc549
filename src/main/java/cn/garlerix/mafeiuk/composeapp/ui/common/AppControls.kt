/*
 * Wraps Material 3 buttons, the checkbox and outlined text-field colours so they take their
 * default colours from UnraidTheme.colors. Each of the four public button variants sets its own
 * default colours, shape and padding, then hands everything to AppCommandButton, which draws a
 * Material Button. The defaults are composable expressions evaluated at each call, so they read
 * the theme colours in force where the control is composed, and a caller can override any of them.
 * The checkbox and text-field helpers share no state with the buttons.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

/**
 * Filled buttons use this shape. Text buttons use AppTextControlShape, which is also CircleShape.
 */
private val AppControlShape = CircleShape
private val AppTextControlShape = CircleShape
/**
 * The 10 dp vertical padding interacts with the 44 dp floor in AppCommandButton. For example, 20
 * dp of content plus 2 × 10 dp of padding gives 40 dp, which heightIn raises to 44 dp.
 */
private val AppControlPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
/**
 * Text buttons get tighter padding because they have no filled container to frame the content.
 */
private val AppTextControlPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp)

@Composable
fun AppPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = AppControlShape,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = UnraidTheme.colors.brandPrimary,
        contentColor = Color.White,
        disabledContainerColor = UnraidTheme.colors.cardSubtle,
        disabledContentColor = UnraidTheme.colors.textTertiary,
    ),
    contentPadding: PaddingValues = AppControlPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // content is passed by name because border is skipped here. AppCommandButton's null default
    // for border applies, so the button has no outline.
    AppCommandButton(onClick, modifier, enabled, shape, colors, contentPadding, content = content)
}

@Composable
fun AppSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = AppControlShape,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = UnraidTheme.colors.cardSubtle,
        contentColor = UnraidTheme.colors.textPrimary,
        disabledContainerColor = UnraidTheme.colors.cardSubtle,
        disabledContentColor = UnraidTheme.colors.textTertiary,
    ),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = AppControlPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // This is the only variant that forwards border. It sits in the seventh position, and the
    // default of null means no outline.
    AppCommandButton(onClick, modifier, enabled, shape, colors, contentPadding, border, content)
}

@Composable
fun AppSoftButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = AppControlShape,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = UnraidTheme.colors.brandPrimarySoft,
        contentColor = UnraidTheme.colors.brandPrimary,
        disabledContainerColor = UnraidTheme.colors.cardSubtle,
        disabledContentColor = UnraidTheme.colors.textTertiary,
    ),
    contentPadding: PaddingValues = AppControlPadding,
    content: @Composable RowScope.() -> Unit,
) {
    AppCommandButton(onClick, modifier, enabled, shape, colors, contentPadding, content = content)
}

@Composable
fun AppTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = AppTextControlShape,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        contentColor = UnraidTheme.colors.brandPrimary,
        disabledContentColor = UnraidTheme.colors.textTertiary,
    ),
    contentPadding: PaddingValues = AppTextControlPadding,
    content: @Composable RowScope.() -> Unit,
) {
    AppCommandButton(onClick, modifier, enabled, shape, colors, contentPadding, content = content)
}

@Composable
private fun AppCommandButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    border: BorderStroke? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // elevation = null removes the shadow and tonal elevation from every variant. heightIn is
    // appended to the caller's modifier, so all four buttons keep a minimum height of 44 dp.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 44.dp),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = null,
        border = border,
        contentPadding = contentPadding,
        content = content,
    )
}

/**
 * onCheckedChange is nullable. In Material 3, a null callback leaves the checkbox without its own
 * click handling, so an enclosing row can toggle it instead.
 */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors(
        checkedColor = UnraidTheme.colors.brandPrimary,
        uncheckedColor = UnraidTheme.colors.cardBorder,
        checkmarkColor = Color.White,
        disabledCheckedColor = UnraidTheme.colors.cardSubtle,
        disabledUncheckedColor = UnraidTheme.colors.cardBorder.copy(alpha = 0.6f),
    ),
) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    )
}

/**
 * This is a composable function rather than a stored value because it reads theme colours during
 * composition, and each call builds a new TextFieldColors. Error text and error container colours
 * are not set, so they fall back to Material defaults. The focused border uses the brand colour at
 * 72% alpha.
 */
@Composable
fun appOutlinedTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = UnraidTheme.colors.textPrimary,
    unfocusedTextColor = UnraidTheme.colors.textPrimary,
    disabledTextColor = UnraidTheme.colors.textTertiary,
    focusedContainerColor = UnraidTheme.colors.cardSubtle,
    unfocusedContainerColor = UnraidTheme.colors.cardSubtle,
    disabledContainerColor = UnraidTheme.colors.cardSubtle.copy(alpha = 0.7f),
    cursorColor = UnraidTheme.colors.brandPrimary,
    errorCursorColor = UnraidTheme.colors.statusCritical,
    focusedBorderColor = UnraidTheme.colors.brandPrimary.copy(alpha = 0.72f),
    unfocusedBorderColor = UnraidTheme.colors.cardBorder,
    disabledBorderColor = UnraidTheme.colors.cardBorder.copy(alpha = 0.6f),
    errorBorderColor = UnraidTheme.colors.statusCritical,
    focusedLabelColor = UnraidTheme.colors.brandPrimary,
    unfocusedLabelColor = UnraidTheme.colors.textSecondary,
    disabledLabelColor = UnraidTheme.colors.textTertiary,
    errorLabelColor = UnraidTheme.colors.statusCritical,
    focusedPlaceholderColor = UnraidTheme.colors.textTertiary,
    unfocusedPlaceholderColor = UnraidTheme.colors.textTertiary,
    disabledPlaceholderColor = UnraidTheme.colors.textTertiary.copy(alpha = 0.7f),
)
