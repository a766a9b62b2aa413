/*
 * Draws pressable buttons in Compose whose face sits raised by a depth and sinks to the bottom
 * while a pointer is down. Button turns raw pointer events into a press state and animates the
 * remaining depth. ButtonSurface turns that value into top padding, bottom padding and an inner
 * shadow, so the face drops by exactly as much as its lower lip shrinks. TextButton and the later
 * overloads fill Button's content with an icon and label. colors() maps each ButtonStyle to its
 * colors, looked up at each use. ButtonLabel is a flat link-style button that scales its content
 * instead of sinking.
 */
package com.cydario.utils_ui.compose.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.coloredShadow
import com.cydario.utils_ui.compose.theme.buttonLabel
import com.cydario.utils_ui.compose.theme.buttonOverlayInset
import com.cydario.utils_ui.compose.theme.enabledState
import com.cydario.utils_ui.compose.theme.googleButtonBackground
import com.cydario.utils_ui.compose.theme.googleButtonContent
import com.cydario.utils_ui.compose.theme.googleButtonInnerShadow
import com.cydario.utils_ui.compose.theme.googleButtonShadow
import com.cydario.utils_ui.compose.theme.iconSizeSmall
import com.cydario.utils_ui.compose.theme.lightInnerShadow
import com.cydario.utils_ui.compose.theme.linkText
import com.cydario.utils_ui.compose.theme.primaryButtonBackground
import com.cydario.utils_ui.compose.theme.primaryButtonContent
import com.cydario.utils_ui.compose.theme.primaryButtonShadowInner
import com.cydario.utils_ui.compose.theme.primaryButtonShadowOuter
import com.cydario.utils_ui.compose.theme.secondaryButtonBackground
import com.cydario.utils_ui.compose.theme.secondaryButtonContent
import com.cydario.utils_ui.compose.theme.secondaryButtonShadow
import com.cydario.utils_ui.compose.theme.secondaryOnLightButtonBackground
import com.cydario.utils_ui.compose.theme.secondaryOnLightButtonContent
import com.cydario.utils_ui.compose.theme.secondaryOnLightButtonShadow
import com.cydario.utils_ui.compose.theme.spacingMedium
import com.cydario.utils_ui.compose.theme.spacingSmall
import com.cydario.utils_ui.compose.theme.textOnLight

/**
 * Base pressable button: it owns the press state and hands the animated remaining depth to
 * ButtonSurface. With trailingContent, the outer box may grow by buttonOverlayInset in height, and
 * the surface is inset by that amount on top and at both sides. This leaves room for the overlay
 * to stand out past the face.
 */
@Composable
fun Button(
	modifier: Modifier,
	style: ButtonStyle = ButtonStyle.PRIMARY,
	size: ButtonSize = ButtonSize.Default,
	enabled: Boolean = true,
	contentPadding: PaddingValues = PaddingValues(horizontal = size.horizontalPadding),
	onClick: () -> Unit = {},
	trailingContent: (@Composable BoxScope.() -> Unit)? = null,
	content: @Composable BoxScope.() -> Unit = {},
) {
	// Survives recomposition; only the pointer loop below writes it, and it selects the depth
	// animation's target.
	var pressState by remember { mutableStateOf(PressState.IDLE) }

	// Remaining depth of the button: shrinks to zero while pressed.
	val animatedOffset by animateDpAsState(if (pressState == PressState.PRESSED) 0.dp else size.depth)
	// Capped so the value passed on never exceeds size.depth. ButtonSurface computes depth minus
	// offset, so for a depth of 4dp a resting offset of 4dp gives no top padding and a pressed
	// offset of 0 gives 4dp.
	val offset = animatedOffset.coerceAtMost(size.depth)

	// Intrinsic min width and height make the box wrap its content's minimum size. heightIn then
	// clamps that size between size.height and, with an overlay, size.height plus
	// buttonOverlayInset.
	Box(
		modifier = modifier
			.width(IntrinsicSize.Min)
			.height(IntrinsicSize.Min)
			.heightIn(
				min = size.height,
				max = if (trailingContent != null) buttonOverlayInset + size.height else size.height,
			)
			.pointerInput(enabled, pressState) {
				// Reads every event in the Initial pass, before child modifiers such as the
				// clickable inside ButtonSurface see it. Nothing here consumes the event, so
				// clicks still reach onClick. Because the block is keyed on enabled and
				// pressState, it restarts each time the state flips.
				awaitPointerEventScope {
					while (true) {
						val event = awaitPointerEvent(PointerEventPass.Initial)
						// Pressed only while enabled and at least one pointer is down. Any other
						// event, such as a release, resets to IDLE, and a disabled button never
						// leaves IDLE.
						pressState = if (enabled && event.changes.any { it.pressed }) {
							PressState.PRESSED
						} else {
							PressState.IDLE
						}
					}
				}
			},
	) {
		// Bottom-aligned so that, when inset for an overlay, the face keeps its baseline with the
		// box's bottom edge.
		ButtonSurface(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = if (trailingContent != null) buttonOverlayInset else 0.dp)
				.padding(top = if (trailingContent != null) buttonOverlayInset else 0.dp)
				.align(Alignment.BottomCenter),
			style = style,
			size = size,
			offset = offset,
			enabled = enabled,
			contentPadding = contentPadding,
			onClick = onClick,
		) {
			content()
		}

		// Bottom padding equal to offset makes the overlay ride with the face. At rest it sits
		// above the lip; pressed with offset 0, it drops to the bottom.
		if (trailingContent != null) {
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.padding(bottom = offset)
					.align(Alignment.BottomCenter),
			) {
				trailingContent()
			}
		}
	}
}

/**
 * Lays out an optional icon and an optional label, centred in a Row, as the content of Button.
 * Horizontal padding applies only when the label is non-null and non-empty, so an icon-only button
 * gets zero padding.
 */
@Composable
fun TextButton(
	modifier: Modifier,
	label: String? = null,
	singleLine: Boolean = true,
	iconRes: Int? = null,
	contentDescription: String? = null,
	tintIcon: Boolean = true,
	icon: (@Composable BoxScope.() -> Unit)? = null,
	textAlign: TextAlign = TextAlign.Unspecified,
	buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
	size: ButtonSize = ButtonSize.Default,
	enabled: Boolean = true,
	onClick: () -> Unit,
	trailingSlot: (@Composable BoxScope.() -> Unit)? = null,
) {
	val contentPadding = if (!label.isNullOrEmpty()) {
		PaddingValues(horizontal = size.horizontalPadding)
	} else {
		PaddingValues(0.dp)
	}

	Button(
		modifier = modifier,
		style = buttonStyle,
		size = size,
		enabled = enabled,
		contentPadding = contentPadding,
		onClick = onClick,
		trailingContent = trailingSlot,
	) {
		Row(
			modifier = Modifier.align(Alignment.Center),
			horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
			verticalAlignment = Alignment.CenterVertically,
		) {
			// A composable icon takes precedence: when icon is given, iconRes and
			// contentDescription are ignored.
			if (icon != null) {
				Box(modifier = Modifier.size(size.iconSize)) {
					icon()
				}
			} else if (iconRes != null) {
				Icon(
					painter = painterResource(iconRes),
					contentDescription = contentDescription,
					size = size.iconSize,
					tint = if (tintIcon) colors(buttonStyle).iconColor else Color.Unspecified,
				)
			}

			label?.let {
				ThemedText(
					text = it,
					overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
					maxLines = if (singleLine) 1 else Int.MAX_VALUE,
					color = colors(buttonStyle).textColor,
					style = size.textStyle,
					textAlign = textAlign,
				)
			}
		}
	}
}

/**
 * Draws the face for a given remaining depth. Top padding of depth minus offset pushes the face
 * down. Bottom padding of offset inside the clip leaves a band where the inner shadow shows as a
 * lip. For example, at depth 4dp and rest the lip is 4dp; when pressed the face moves down 4dp and
 * the lip vanishes.
 */
@Composable
fun ButtonSurface(
	modifier: Modifier,
	style: ButtonStyle,
	size: ButtonSize,
	offset: Dp,
	enabled: Boolean,
	contentPadding: PaddingValues,
	cornerRadii: CornerRadii = CornerRadii(size.cornerRadius),
	onClick: () -> Unit,
	content: @Composable BoxScope.() -> Unit,
) {
	val shape = RoundedCornerShape(
		topStart = cornerRadii.topStart,
		topEnd = cornerRadii.topEnd,
		bottomEnd = cornerRadii.bottomEnd,
		bottomStart = cornerRadii.bottomStart,
	)

	// The padding is placed before the shadows, so the shadows follow the face as it moves.
	// heightIn caps the face at size.height even inside a taller parent.
	val positioned = modifier
		.semantics { role = Role.Button }
		.heightIn(max = size.height)
		.enabledState(enabled)
		.padding(top = (size.depth - offset).coerceAtLeast(0.dp))

	// Outer shadow by style and size class. PRIMARY stacks two shadows through pressedShadow;
	// every other style gets a single coloredShadow.
	val shadowed = when (style) {
		ButtonStyle.PRIMARY -> when (size.sizeClass) {
			ButtonSizeClass.S -> positioned.pressedShadow(shape, 2.dp, 4.dp, 1.dp, 2.dp)
			ButtonSizeClass.L -> positioned.pressedShadow(shape, 4.dp, 4.dp, 2.dp, 4.dp)
		}
		ButtonStyle.SECONDARY -> when (size.sizeClass) {
			ButtonSizeClass.S -> positioned.coloredShadow(shape, Color.secondaryButtonShadow, 2.dp, 1.dp)
			ButtonSizeClass.L -> positioned.coloredShadow(shape, Color.secondaryButtonShadow, 4.dp, 2.dp)
		}
		ButtonStyle.SECONDARY_ON_LIGHT -> when (size.sizeClass) {
			ButtonSizeClass.S -> positioned.coloredShadow(shape, Color.secondaryOnLightButtonShadow, 2.dp, 1.dp)
			ButtonSizeClass.L -> positioned.coloredShadow(shape, Color.secondaryOnLightButtonShadow, 4.dp, 1.dp)
		}
		ButtonStyle.GOOGLE -> when (size.sizeClass) {
			ButtonSizeClass.S -> positioned.coloredShadow(shape, googleButtonShadow, 2.dp, 1.dp)
			ButtonSizeClass.L -> positioned.coloredShadow(shape, googleButtonShadow, 4.dp, 2.dp)
		}
	}

	// Order matters here. The background is drawn first. The zero-radius inner shadow, shifted up
	// by offset, leaves a hard band offset tall at the bottom. Clipping keeps the ripple inside
	// the shape. Bottom padding before clickable keeps the lip outside the click and ripple area.
	// contentPadding comes last, so it is part of the hit area.
	Box(
		modifier = shadowed
			.background(colors(style).backgroundColor, shape)
			.innerShadow(
				shape,
				Shadow(
					radius = 0.dp,
					color = colors(style).innerShadowColor,
					offset = DpOffset(0.dp, -offset),
				),
			)
			.clip(shape)
			.padding(bottom = offset)
			.clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = buttonRipple(),
				enabled = enabled,
				role = Role.Button,
				onClick = onClick,
			)
			.padding(contentPadding),
	) {
		content()
	}
}

/**
 * Flat text button with the same press detection as Button. It shrinks its content to 95% while
 * pressed instead of sinking. Its minimum height and corner radius come from ButtonSize.Default.
 */
@Composable
fun ButtonLabel(
	text: String,
	modifier: Modifier = Modifier,
	iconRes: Int? = null,
	enabled: Boolean = true,
	style: TextStyle = TextStyle.buttonLabel,
	textColor: Color = Color.linkText,
	onClick: () -> Unit,
) {
	val size = ButtonSize.Default
	var pressState by remember { mutableStateOf(PressState.IDLE) }

	Box(
		modifier = modifier
			.semantics { role = Role.Button }
			.heightIn(min = size.height)
			.enabledState(enabled)
			.clip(RoundedCornerShape(size.cornerRadius))
			.pointerInput(enabled, pressState) {
				awaitPointerEventScope {
					while (true) {
						val event = awaitPointerEvent(PointerEventPass.Initial)
						pressState = if (enabled && event.changes.any { it.pressed }) {
							PressState.PRESSED
						} else {
							PressState.IDLE
						}
					}
				}
			}
			.clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = buttonRipple(),
				enabled = enabled,
				role = Role.Button,
				onClick = onClick,
			)
			.padding(top = spacingSmall, bottom = spacingSmall)
			.padding(horizontal = spacingMedium),
		contentAlignment = Alignment.Center,
	) {
		// Animates between full size and 95%. It is declared inside the Box content, so only the
		// Row is scaled, not the padded touch area.
		val scale by animateFloatAsState(
			targetValue = if (pressState == PressState.PRESSED) 0.95f else 1.0f,
			label = "animateScale",
		)

		Row(
			modifier = Modifier.scale(scale, scale),
			horizontalArrangement = Arrangement.spacedBy(spacingSmall, Alignment.CenterHorizontally),
			verticalAlignment = Alignment.CenterVertically,
		) {
			iconRes?.let {
				Image(
					painter = painterResource(it),
					contentDescription = null,
					modifier = Modifier.size(iconSizeSmall),
				)
			}
			ThemedText(
				text = text,
				color = textColor,
				style = style.copy(textAlign = TextAlign.Center),
			)
		}
	}
}

/**
 * Stacks the outer shadow, then the inner one, each with its own blur and offset. For example, the
 * small primary button gets an outer blur of 4dp at offset 2dp and an inner blur of 2dp at offset
 * 1dp.
 */
private fun Modifier.pressedShadow(
	shape: Shape,
	outerOffset: Dp,
	outerBlur: Dp,
	innerOffset: Dp,
	innerBlur: Dp,
): Modifier = this
	.coloredShadow(shape, Color.primaryButtonShadowOuter, outerBlur, outerOffset)
	.coloredShadow(shape, Color.primaryButtonShadowInner, innerBlur, innerOffset)

/**
 * Builds a fresh ButtonColors on each call, positionally. PRIMARY and SECONDARY pass two values,
 * GOOGLE three and SECONDARY_ON_LIGHT four; any remaining fields take ButtonColors' own defaults.
 */
private fun colors(style: ButtonStyle): ButtonColors = when (style) {
	ButtonStyle.PRIMARY -> ButtonColors(
		Color.primaryButtonBackground,
		Color.primaryButtonContent,
	)
	ButtonStyle.SECONDARY -> ButtonColors(
		Color.secondaryButtonBackground,
		Color.secondaryButtonContent,
	)
	ButtonStyle.SECONDARY_ON_LIGHT -> ButtonColors(
		Color.secondaryOnLightButtonBackground,
		Color.secondaryOnLightButtonContent,
		Color.lightInnerShadow,
		Color.textOnLight,
	)
	ButtonStyle.GOOGLE -> ButtonColors(
		googleButtonBackground,
		googleButtonContent,
		googleButtonInnerShadow,
	)
}

/** A button with a centred [text] label; [textPlaceholder] is drawn over the face beside it. */
@Composable
fun Button(
	modifier: Modifier = Modifier,
	text: String,
	style: ButtonStyle = ButtonStyle.PRIMARY,
	size: ButtonSize = ButtonSize.Default,
	enabled: Boolean = true,
	onClick: () -> Unit,
	textPlaceholder: (@Composable BoxScope.() -> Unit)? = null,
) {
	// No trailingContent is passed, so the box keeps a fixed height of size.height and the face is
	// not inset.
	Button(modifier = modifier, style = style, size = size, enabled = enabled, onClick = onClick) {
		ThemedText(
			text = text,
			modifier = Modifier.align(Alignment.Center),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			color = colors(style).textColor,
			style = size.textStyle,
		)
		// The BoxScope receiver is passed along so the placeholder can align itself. It is
		// composed after the text, so it draws on top of it.
		textPlaceholder?.invoke(this)
	}
}

/** [TextButton] as most screens call it: a [text] label and/or an [icon] drawable in a [style]. */
@Composable
fun TextButton(
	modifier: Modifier = Modifier,
	text: String? = null,
	icon: Int? = null,
	tintIcon: Boolean = true,
	style: ButtonStyle = ButtonStyle.PRIMARY,
	size: ButtonSize = ButtonSize.Default,
	enabled: Boolean = true,
	onClick: () -> Unit,
) = TextButton(
	modifier = modifier,
	label = text,
	iconRes = icon,
	tintIcon = tintIcon,
	buttonStyle = style,
	size = size,
	enabled = enabled,
	onClick = onClick,
)

/** The screen's main call to action: a [TextButton] in the primary style; a null [onClick] does nothing. */
@Composable
fun PrimaryButton(
	modifier: Modifier = Modifier,
	text: String?,
	enabled: Boolean = true,
	onClick: (() -> Unit)?,
) = TextButton(modifier = modifier, label = text, buttonStyle = ButtonStyle.PRIMARY, enabled = enabled, onClick = onClick ?: {})
