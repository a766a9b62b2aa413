/*
 * Exposes the theme under role names in layers. Color.Companion and TextStyle.Companion extension
 * properties let screens write Color.accent or TextStyle.heading. Receiverless colour and
 * text-style aliases sit on top of those, alongside plain Dp sizes and a few Modifier helpers.
 * Each receiverless colour reads a Color extension rather than Palette, so a value takes two hops,
 * for example backgroundColor to Color.screenBackground to Palette.background. Every property here
 * is a getter, so nothing is cached and each read returns to its source. The heading2, heading3
 * and heading5 getters and heading3() are composable and can be used only inside a composable
 * function.
 */
package com.cydario.utils_ui.compose.theme

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cydario.utils_ui.dropShadow

/*
 * The theme's roles under the names that screens read: colours on Color, text styles on
 * TextStyle, and plain sizes. Each reads one value of the palette, paddings or typography.
 */

// Colours by role.
val Color.Companion.accent: Color get() = Palette.accent
/**
 * authorText, blackPlayerScore, secondaryText and textSecondary all read colorCapP, the entry
 * TextColors.secondary and TextSecondary also use, so they change together.
 */
val Color.Companion.authorText: Color get() = Palette.colorCapP
/**
 * backButton, baseColor, containerColor, primaryText and textPrimary share colorCapM, the entry
 * behind TextColors.toneA.
 */
val Color.Companion.backButton: Color get() = Palette.colorCapM
val Color.Companion.backgroundPrimary: Color get() = Palette.background
val Color.Companion.backgroundSecondary: Color get() = Palette.colorCapK
val Color.Companion.backgroundSelected: Color get() = Palette.colorCapT
val Color.Companion.badgeArrow: Color get() = Palette.colorZ
val Color.Companion.badgeText: Color get() = Palette.colorB
val Color.Companion.baseColor: Color get() = Palette.colorCapM
/**
 * Six roles read colorC: blackAvatarBorder, blackPlayerCardBackground, lightInnerShadow,
 * loadingOverlay, textOnLight and whitePlayerText. colorB serves the opposite pairing, for example
 * blackPlayerText and whitePlayerCardBackground.
 */
val Color.Companion.blackAvatarBorder: Color get() = Palette.colorC
val Color.Companion.blackPlayerCardBackground: Color get() = Palette.colorC
val Color.Companion.blackPlayerScore: Color get() = Palette.colorCapP
val Color.Companion.blackPlayerText: Color get() = Palette.colorB
val Color.Companion.boardBackground: Color get() = Palette.colorCapK
val Color.Companion.bodyText: Color get() = Palette.textColor
/**
 * Color.border reads Palette.border, but borderColor on the next line reads colorCapS. The two
 * similar names are independent, and editing one does not move the other.
 */
val Color.Companion.border: Color get() = Palette.border
val Color.Companion.borderColor: Color get() = Palette.colorCapS
val Color.Companion.bottomBarBackground: Color get() = Palette.colorCapL
val Color.Companion.buttonSurface: Color get() = Palette.colorCapK
val Color.Companion.cardBackground: Color get() = Palette.surface
val Color.Companion.cardBorder: Color get() = Palette.border
/**
 * Modifier.cardShadow at the end of this file draws with this colour, so changing
 * Palette.shadowColor restyles every card shadow.
 */
val Color.Companion.cardShadow: Color get() = Palette.shadowColor
/**
 * Color.checkedColor (colorB), Color.offColor (colorCapQ) and Color.onColor (colorB) differ from
 * SwitchColors' fields of the same names, which read colorCapY, colorCapN and colorCapM.
 * switchOutlineChecked and switchOutlineUnchecked below read these extensions, not SwitchColors.
 */
val Color.Companion.checkedColor: Color get() = Palette.colorB
val Color.Companion.chipBackground: Color get() = Palette.colorCapT
/**
 * This is colorCapM, whereas SnackbarColors.containerColor is colorB; the shared name does not
 * link them.
 */
val Color.Companion.containerColor: Color get() = Palette.colorCapM
val Color.Companion.contentBackground: Color get() = Palette.background
val Color.Companion.defaultBackground: Color get() = Palette.background
val Color.Companion.dialogBackground: Color get() = Palette.dialogBackground
val Color.Companion.dialogBodyText: Color get() = Palette.colorCapN
val Color.Companion.dialogMessageText: Color get() = Palette.colorCapN
val Color.Companion.dialogTitleText: Color get() = Palette.colorB
/**
 * disabled reads colorCapI, the same entry as whitePlayerLoadingIndicator and
 * SwitchColors.pressedColor.
 */
val Color.Companion.disabled: Color get() = Palette.colorCapI
val Color.Companion.durationText: Color get() = Palette.colorB
val Color.Companion.error: Color get() = Palette.error
val Color.Companion.goldAvatarBorder: Color get() = Palette.colorS
val Color.Companion.headerSurface: Color get() = Palette.headerBackground
val Color.Companion.highlight: Color get() = Palette.highlight
val Color.Companion.iconDisabled: Color get() = Palette.colorCapQ
val Color.Companion.iconEnabled: Color get() = Palette.colorB
val Color.Companion.iconTint: Color get() = Palette.iconTint
val Color.Companion.itemOverlay: Color get() = Palette.colorCapT
val Color.Companion.labelBackground: Color get() = Palette.colorCapT
// The light buttons' text (ButtonKt's SECONDARY_ON_LIGHT and GOOGLE colours hand it over as the text colour).
val Color.Companion.lightInnerShadow: Color get() = Palette.colorC
val Color.Companion.linkText: Color get() = Palette.colorCapB
val Color.Companion.loadingOverlay: Color get() = Palette.colorC
/**
 * loadingScrim and overlay both read colorCapY, and durationBadgeBackground reaches the same entry
 * through loadingScrim.
 */
val Color.Companion.loadingScrim: Color get() = Palette.colorCapY
val Color.Companion.menuBackground: Color get() = Palette.colorCapK
val Color.Companion.navSelected: Color get() = Palette.colorB
val Color.Companion.navUnselected: Color get() = Palette.colorCapQ
val Color.Companion.offColor: Color get() = Palette.colorCapQ
val Color.Companion.onColor: Color get() = Palette.colorB
val Color.Companion.onSecondary: Color get() = Palette.onSecondary
val Color.Companion.overlay: Color get() = Palette.colorCapY
val Color.Companion.pageBackground: Color get() = Palette.background
val Color.Companion.panelBackground: Color get() = Palette.panelBackground
/**
 * primaryButtonBackground and ratingGain share colorI with TextColors.toneG. ratingLoss and
 * badgeArrow share colorZ with TextColors.toneH.
 */
val Color.Companion.primaryButtonBackground: Color get() = Palette.colorI
val Color.Companion.primaryButtonContent: Color get() = Palette.colorB
val Color.Companion.primaryButtonShadowInner: Color get() = Palette.colorK
val Color.Companion.primaryButtonShadowOuter: Color get() = Palette.colorL
val Color.Companion.primaryText: Color get() = Palette.colorCapM
/**
 * Several receiverless aliases reach Palette.primary through this property: progressFill,
 * selectedSwatchColor and switchTrackChecked. selectionBorder reads Palette.primary directly
 * instead.
 */
val Color.Companion.primaryVariant: Color get() = Palette.primary
val Color.Companion.progressTrack: Color get() = Palette.colorCapT
val Color.Companion.promotionBackground: Color get() = Palette.colorK0
val Color.Companion.ratingGain: Color get() = Palette.colorI
val Color.Companion.ratingLoss: Color get() = Palette.colorZ
val Color.Companion.screenBackground: Color get() = Palette.background
val Color.Companion.secondary: Color get() = Palette.secondary
val Color.Companion.secondaryButtonBackground: Color get() = Palette.colorCapK
val Color.Companion.secondaryButtonContent: Color get() = Palette.colorB
val Color.Companion.secondaryButtonShadow: Color get() = Palette.colorCapL
/**
 * The secondary-on-light trio is background colorB, content colorCapL and shadow colorCapG.
 * googleButtonBackground and googleButtonShadow reuse the first and third, but googleButtonContent
 * reads textOnLight (colorC) instead of this content colour.
 */
val Color.Companion.secondaryOnLightButtonBackground: Color get() = Palette.colorB
val Color.Companion.secondaryOnLightButtonContent: Color get() = Palette.colorCapL
val Color.Companion.secondaryOnLightButtonShadow: Color get() = Palette.colorCapG
val Color.Companion.secondaryText: Color get() = Palette.colorCapP
val Color.Companion.sectionBackground: Color get() = Palette.colorCapK
val Color.Companion.selectedBackground: Color get() = Palette.colorCapT
/**
 * selectedMoveBorder and highlight both read Palette.highlight. borderSelected, highlightTextColor
 * and usernameTextColor follow them.
 */
val Color.Companion.selectedMoveBorder: Color get() = Palette.highlight
val Color.Companion.selectionBorder: Color get() = Palette.primary
val Color.Companion.shadowColor: Color get() = Palette.shadowColor
val Color.Companion.sliderA: Color get() = Palette.colorH
val Color.Companion.sliderB: Color get() = Palette.colorT
val Color.Companion.surface: Color get() = Palette.surface
val Color.Companion.surfaceBackground: Color get() = Palette.surface
val Color.Companion.surfaceRipple: Color get() = Palette.colorCapT
val Color.Companion.tertiary: Color get() = Palette.tertiary
val Color.Companion.textOnLight: Color get() = Palette.colorC
val Color.Companion.textPrimary: Color get() = Palette.colorCapM
val Color.Companion.textSecondary: Color get() = Palette.colorCapP
val Color.Companion.titleText: Color get() = Palette.colorB
/**
 * These tone extensions read TextColors, whose values are fixed when that object loads, not
 * Palette. Only toneA, B, D, E, H, J and K are exposed this way, and tone_e repeats toneE.
 */
val Color.Companion.toneA: Color get() = TextColors.toneA
val Color.Companion.toneB: Color get() = TextColors.toneB
val Color.Companion.toneD: Color get() = TextColors.toneD
val Color.Companion.toneE: Color get() = TextColors.toneE
val Color.Companion.toneH: Color get() = TextColors.toneH
val Color.Companion.toneJ: Color get() = TextColors.toneJ
val Color.Companion.toneK: Color get() = TextColors.toneK
/**
 * toneSubtle goes straight to Palette.colorCapQ and is not one of the TextColors tones.
 */
val Color.Companion.toneSubtle: Color get() = Palette.colorCapQ
val Color.Companion.tone_e: Color get() = TextColors.toneE
/**
 * toolbar and toolbarBackground share colorCapL with bottomBarBackground and
 * secondaryButtonShadow, not Palette.headerBackground, which headerSurface and HeaderColor use.
 */
val Color.Companion.toolbar: Color get() = Palette.colorCapL
val Color.Companion.toolbarBackground: Color get() = Palette.colorCapL
val Color.Companion.whitePlayerCardBackground: Color get() = Palette.colorB
val Color.Companion.whitePlayerLoadingIndicator: Color get() = Palette.colorCapI
val Color.Companion.whitePlayerScore: Color get() = Palette.colorCapJ
val Color.Companion.whitePlayerText: Color get() = Palette.colorC

// Colours read without a receiver.
val accentColor: Color get() = Color.accent
/**
 * backgroundColor, defaultBackgroundColor, screenBackground and screenBackgroundColor all pass
 * through Color.screenBackground to Palette.background, so redirecting that one extension moves
 * all four.
 */
val backgroundColor: Color get() = Color.screenBackground
val borderSelected: Color get() = Color.selectedMoveBorder
val defaultBackgroundColor: Color get() = Color.screenBackground
val defaultTextColor: Color get() = Color.textPrimary
val durationBadgeBackground: Color get() = Color.loadingScrim
val elevatedBackgroundColor: Color get() = Color.surface
val errorColor: Color get() = Color.error
/**
 * Each Google button colour borrows a generic role: background from
 * secondaryOnLightButtonBackground (colorB), content from textOnLight (colorC), inner shadow from
 * lightInnerShadow (also colorC) and shadow from secondaryOnLightButtonShadow (colorCapG).
 */
val googleButtonBackground: Color get() = Color.secondaryOnLightButtonBackground
val googleButtonContent: Color get() = Color.textOnLight
val googleButtonInnerShadow: Color get() = Color.lightInnerShadow
val googleButtonShadow: Color get() = Color.secondaryOnLightButtonShadow
/**
 * headerBackgroundColor, toolbarColor and topBarColor read Color.toolbar (colorCapL), so they do
 * not follow Palette.headerBackground.
 */
val headerBackgroundColor: Color get() = Color.toolbar
val highlightBackground: Color get() = Color.selectedBackground
val highlightTextColor: Color get() = Color.highlight
val inactiveIconColor: Color get() = Color.iconDisabled
val inputIconTint: Color get() = Color.secondaryText
val labelTextColor: Color get() = Color.secondaryText
/**
 * placeholderBackground and swatchColor read chipBackground, which is colorCapT, the same entry as
 * AppColors.chipBackground and TextFieldPalette.background.
 */
val placeholderBackground: Color get() = Color.chipBackground
val primaryText: Color get() = Color.primaryText
val primaryTextColor: Color get() = Color.textPrimary
val progressFill: Color get() = Color.primaryVariant
val progressTrack: Color get() = Color.progressTrack
/**
 * This top-level property and the extension share a name. The getter names the Color receiver
 * explicitly, because an unqualified screenBackground here would resolve to this property itself.
 * surface and surfaceBackground below follow the same pattern.
 */
val screenBackground: Color get() = Color.screenBackground
val screenBackgroundColor: Color get() = Color.screenBackground
val secondaryBackground: Color get() = Color.secondary
val secondaryTextColor: Color get() = Color.textSecondary
val selectedMoveBackground: Color get() = Color.selectedBackground
val selectedSwatchColor: Color get() = Color.primaryVariant
val surface: Color get() = Color.surface
val surfaceBackground: Color get() = Color.surfaceBackground
val swatchColor: Color get() = Color.chipBackground
/**
 * The switch aliases take outlines from checkedColor (colorB) and offColor (colorCapQ), and tracks
 * from primaryVariant and progressTrack (colorCapT).
 */
val switchOutlineChecked: Color get() = Color.checkedColor
val switchOutlineUnchecked: Color get() = Color.offColor
val switchTrackChecked: Color get() = Color.primaryVariant
val switchTrackUnchecked: Color get() = Color.progressTrack
val textColor: Color get() = Color.textPrimary
val textSecondary: Color get() = Color.textSecondary
val thumbnailBackground: Color get() = Color.boardBackground
val toolbarColor: Color get() = Color.toolbar
val topBarColor: Color get() = Color.toolbar
val usernameTextColor: Color get() = Color.highlight

// Text styles by role.
val TextStyle.Companion.badgeLabel: TextStyle get() = TextStyle.captionBold
val TextStyle.Companion.bodyStyle: TextStyle get() = TextStyle.body
val TextStyle.Companion.buttonLabel: TextStyle get() = TextStyle.bodyBold
val TextStyle.Companion.captionStyle: TextStyle get() = TextStyle.caption
val TextStyle.Companion.dialogBody: TextStyle get() = TextStyle.body
/**
 * Titles map onto three steps: dialogTitle is title2, heading is title1, and sectionTitle and
 * titleBold are title3.
 */
val TextStyle.Companion.dialogTitle: TextStyle get() = TextStyle.title2
val TextStyle.Companion.heading: TextStyle get() = TextStyle.title1
val TextStyle.Companion.input: TextStyle get() = TextStyle.body
val TextStyle.Companion.moveNumberText: TextStyle get() = TextStyle.bodySmall
/**
 * moveSanText and moveNumberText pair the bold and regular variants of bodySmall.
 */
val TextStyle.Companion.moveSanText: TextStyle get() = TextStyle.bodySmallBold
val TextStyle.Companion.ratingValue: TextStyle get() = TextStyle.bodyBold
val TextStyle.Companion.sectionTitle: TextStyle get() = TextStyle.title3
val TextStyle.Companion.subheading: TextStyle get() = TextStyle.bodySmall
val TextStyle.Companion.subtitleBold: TextStyle get() = TextStyle.bodyBold
val TextStyle.Companion.titleBold: TextStyle get() = TextStyle.title3
val TextStyle.Companion.username: TextStyle get() = TextStyle.bodyBold
val TextStyle.Companion.usernameStyle: TextStyle get() = TextStyle.bodyBold

// Text styles read without a receiver.
val body: TextStyle get() = TextStyle.body
/**
 * body1SemiBold returns bodyBold and title2SemiBold returns title2, both as they are; neither
 * adjusts the weight itself.
 */
val body1SemiBold: TextStyle get() = TextStyle.bodyBold
val bodyBold: TextStyle get() = TextStyle.bodyBold
val bodyDefault: TextStyle get() = TextStyle.body
val bodyMedium: TextStyle get() = TextStyle.body
val bodySmall: TextStyle get() = TextStyle.bodySmall
val bodySmallBold: TextStyle get() = TextStyle.bodySmallBold
val bodyStyle: TextStyle get() = TextStyle.body
val bodyTextStyle: TextStyle get() = TextStyle.body
val caption: TextStyle get() = TextStyle.caption
val captionStyle: TextStyle get() = TextStyle.caption
/**
 * headlineStyle and title5 return the same style.
 */
val headlineStyle: TextStyle get() = TextStyle.title5
val label: TextStyle get() = TextStyle.label
val listItemTextStyle: TextStyle get() = TextStyle.body
val subtitleTextStyle: TextStyle get() = TextStyle.body
val textStyleBody: TextStyle get() = TextStyle.body
val textStyleHeadline: TextStyle get() = TextStyle.title1
val textStyleLabel: TextStyle get() = TextStyle.label
val textStyleSubtitle: TextStyle get() = TextStyle.bodyBold
val title2: TextStyle get() = TextStyle.title2
val title2SemiBold: TextStyle get() = TextStyle.title2
val title4: TextStyle get() = TextStyle.title4
val title5: TextStyle get() = TextStyle.title5
/**
 * titleSmall and titleStyle both resolve to title3, while titleT1 and titleTextStyle resolve to
 * title1.
 */
val titleSmall: TextStyle get() = TextStyle.title3
val titleStyle: TextStyle get() = TextStyle.title3
val titleT1: TextStyle get() = TextStyle.title1
val titleTextStyle: TextStyle get() = TextStyle.title1
/**
 * These three getters are composable, so they can be read only inside a composable function. The
 * same holds for heading3() below, but for no other style in this file.
 */
val heading2: TextStyle @Composable get() = TextStyle.heading2
val heading3: TextStyle @Composable get() = TextStyle.heading3
val heading5: TextStyle @Composable get() = TextStyle.heading5
/**
 * body(), title2() and titleTextStyle() coexist with properties of the same name. Kotlin tells
 * them apart by the call parentheses, and each pair returns the same style.
 */
fun body(): TextStyle = TextStyle.body
/**
 * This composable function returns the same style as the heading3 property above, with the same
 * restriction on where it can be called.
 */
@Composable fun heading3(): TextStyle = TextStyle.heading3
fun title2(): TextStyle = TextStyle.title2
/**
 * itemTitle() gives bodyBold and labelTextStyle() gives label, matching the label and
 * textStyleLabel properties.
 */
fun itemTitle(): TextStyle = TextStyle.bodyBold
fun labelTextStyle(): TextStyle = TextStyle.label
fun titleTextStyle(): TextStyle = TextStyle.title1

// Sizes.
val avatarSize: Dp get() = 48.dp
val badgeCornerRadius: Dp get() = Paddings.badgeCornerRadius
val badgeOffset: Dp get() = Paddings.space4
val boardEndPadding: Dp get() = Paddings.space8
val boardOverlap: Dp get() = Paddings.space4
val bottomBarSpacing: Dp get() = Paddings.space8
val bottomPadding: Dp get() = Paddings.space24
val buttonMinHeight: Dp get() = 48.dp
val buttonOverlayInset: Dp get() = Paddings.space12
val buttonSpacing: Dp get() = Paddings.space8
val buttonVerticalPadding: Dp get() = Paddings.space16
val cardCornerRadius: Dp get() = Paddings.cardCornerRadius
val cardHorizontalPadding: Dp get() = Paddings.cardHorizontal
val cardVerticalPadding: Dp get() = Paddings.cardVertical
val checkboxHorizontalPadding: Dp get() = Paddings.space8
val compactWidth: Dp get() = LayoutDimensions.compactWidth
val contentBottomPadding: Dp get() = Paddings.space24
val contentHorizontalPadding: Dp get() = Paddings.contentHorizontal
/**
 * contentPadding, contentSpacing, dialogPadding, horizontalPadding, itemSpacing, screenPadding and
 * the other sizes read from AppTheme follow AppTheme rather than a Paddings step.
 */
val contentPadding: Dp get() = AppTheme.contentPadding
val contentSpacing: Dp get() = AppTheme.contentSpacing
val cornerRadius: Dp get() = Paddings.cornerRadius
val cornerRadiusDefault: Dp get() = Paddings.space8
val defaultCornerRadius: Dp get() = Paddings.cornerRadius
val defaultPadding: Dp get() = Paddings.spaceDefault
val defaultSpacing: Dp get() = Paddings.space16
val dialogContentSpacing: Dp get() = Paddings.dialogItemSpacing
val dialogMaxWidth: Dp get() = LayoutDimensions.dialogMaxWidth
val dialogMinWidth: Dp get() = LayoutDimensions.dialogMinWidth
val dialogPadding: Dp get() = AppTheme.dialogPadding
val edgeSpacing: Dp get() = Paddings.space16
/**
 * The naming is offset from Spacing. extraLargeSpacing reads Spacing.large (32dp) and largeSpacing
 * reads Spacing.medium (24dp), and Spacing.extraLarge (48dp) is not read anywhere in this file.
 */
val extraLargeSpacing: Dp get() = Spacing.large
val extraSmall: Dp get() = Paddings.extraSmall
val extraSmallSpacing: Dp get() = Paddings.space2
/**
 * gameButtonSize and gameModeBoxSize are fixed literals that no theme source feeds.
 */
val gameButtonSize: Dp get() = 96.dp
val gameModeBoxSize: Dp get() = 160.dp
val gridSpacing: Dp get() = Paddings.space8
val headerTopPadding: Dp get() = Paddings.space24
val height: Dp get() = LayoutDimensions.height
val horizontalContentPadding: Dp get() = Paddings.contentHorizontal
val horizontalPadding: Dp get() = AppTheme.horizontalPadding
/**
 * horizontalScreenPadding, screenHorizontalPadding and ScreenHorizontalPadding all read
 * AppTheme.screenHorizontalPadding.
 */
val horizontalScreenPadding: Dp get() = AppTheme.screenHorizontalPadding
val horizontalSpacing: Dp get() = Paddings.space16
/**
 * iconSize takes IconSizes.medium, while iconSizeSmall and ratingIconSize both take
 * IconSizes.small.
 */
val iconSize: Dp get() = IconSizes.medium
val iconSizeSmall: Dp get() = IconSizes.small
val iconTextSpacing: Dp get() = Paddings.space8
val itemPadding: Dp get() = Paddings.space2
/**
 * This reads AppTheme.itemSpacing, whereas Dimens.itemSpacing reads Paddings.space8, so the
 * similar names may not agree.
 */
val itemSpacing: Dp get() = AppTheme.itemSpacing
val itemStartPadding: Dp get() = Paddings.itemStart
val itemVerticalPadding: Dp get() = Paddings.itemVertical
val largeCornerRadius: Dp get() = Paddings.space24
val largeIconSize: Dp get() = IconSizes.large
val largeSpacing: Dp get() = Spacing.medium
val listVerticalPadding: Dp get() = Paddings.space8
val margins: Dp get() = Paddings.space16
val maxContentWidth: Dp get() = LayoutDimensions.maxContentWidth
val mediumPadding: Dp get() = Paddings.space12
val mediumSpacing: Dp get() = Paddings.space12
val moveSpacing: Dp get() = Paddings.space4
val pieceCornerRadius: Dp get() = Paddings.space4
val playersHorizontalPadding: Dp get() = Paddings.space8
/**
 * Popups reuse the dialog width bounds from LayoutDimensions, so changing the dialog limits also
 * resizes popups.
 */
val popupMaxWidth: Dp get() = LayoutDimensions.dialogMaxWidth
val popupMinWidth: Dp get() = LayoutDimensions.dialogMinWidth
val primarySpacing: Dp get() = Paddings.space16
val ratingIconSize: Dp get() = IconSizes.small
val ratingSpacing: Dp get() = Paddings.space4
val screenHorizontalPadding: Dp get() = AppTheme.screenHorizontalPadding
val screenPadding: Dp get() = AppTheme.screenPadding
val screenTopPadding: Dp get() = Paddings.space24
val screenVerticalPadding: Dp get() = AppTheme.screenVerticalPadding
// The search field: its decoration box pads a 24dp icon and a line of body text by Spacing.medium above and below.
val searchBarHeight: Dp get() = 72.dp
val secondarySpacing: Dp get() = Paddings.space8
val sectionHorizontalPadding: Dp get() = Paddings.space16
val sectionSpacing: Dp get() = Paddings.space24
val sectionVerticalPadding: Dp get() = Paddings.space12
val smallPadding: Dp get() = AppTheme.smallPadding
val smallSpacing: Dp get() = AppTheme.smallSpacing
/**
 * space16, space8, spaceDefault, spaceMedium, spaceSmall and spaceTiny mirror the Paddings fields
 * of the same names one to one.
 */
val space16: Dp get() = Paddings.space16
val space8: Dp get() = Paddings.space8
val spaceDefault: Dp get() = Paddings.spaceDefault
val spaceMedium: Dp get() = Paddings.spaceMedium
val spaceSmall: Dp get() = Paddings.spaceSmall
val spaceTiny: Dp get() = Paddings.spaceTiny
val spacing: Dp get() = Paddings.space4
/**
 * The spacing trio draws on two sources: spacingLarge and spacingSmall come from AppTheme, while
 * spacingMedium is Paddings.space12.
 */
val spacingLarge: Dp get() = AppTheme.spacingLarge
val spacingMedium: Dp get() = Paddings.space12
val spacingSmall: Dp get() = AppTheme.spacingSmall
val standardSpacing: Dp get() = Paddings.space16
val surfaceContentSpacing: Dp get() = Paddings.space8
val surfaceCornerRadius: Dp get() = Paddings.cardCornerRadius
val surfacePaddingHorizontal: Dp get() = Paddings.space16
val surfacePaddingVertical: Dp get() = Paddings.space12
val textBlockSpacing: Dp get() = Paddings.space8
val textBlockVerticalPadding: Dp get() = Paddings.space16
val textSpacing: Dp get() = Paddings.textSpacing
/**
 * Reads StrokeWidths.thinWidth (2dp), which is also StrokeWidths.border and the width cardBorder
 * uses.
 */
val thinWidth: Dp get() = StrokeWidths.thinWidth
val tinyPadding: Dp get() = Paddings.space2
val tinySpacing: Dp get() = Paddings.space2
val titleSpacing: Dp get() = Paddings.space16
val topContentPadding: Dp get() = Paddings.space16
val verticalContentPadding: Dp get() = Paddings.contentVertical
val verticalPadding: Dp get() = AppTheme.verticalPadding
val verticalScreenPadding: Dp get() = AppTheme.screenVerticalPadding
val verticalSpacing: Dp get() = Paddings.space8

/**
 * Names the FontFamily receiver explicitly, because an unqualified defaultFontFamily here would
 * resolve to this property itself.
 */
val defaultFontFamily: FontFamily get() = FontFamily.defaultFontFamily

// Modifiers that apply the theme to a node.
/** Half opacity when disabled, as withEnabledAlpha. */
fun Modifier.enabledState(enabled: Boolean): Modifier = withEnabledAlpha(enabled)

/**
 * Performs the same delegation as enabledState above, so the two names are interchangeable.
 */
fun Modifier.enabledAlpha(enabled: Boolean): Modifier = withEnabledAlpha(enabled)

/**
 * Calls the same withShape helper that ContainerStyle.decoration uses.
 */
fun Modifier.applyShape(shape: Shape): Modifier = withShape(shape)

/**
 * Draws a 2dp border from StrokeWidths.thinWidth in Color.cardBorder, which is Palette.border,
 * shaped by the shape passed in.
 */
fun Modifier.cardBorder(shape: Shape): Modifier = border(StrokeWidths.thinWidth, Color.cardBorder, shape)

/**
 * Passes the caller's shape, Color.cardShadow (Palette.shadowColor), an offsetX of 0dp and an
 * offsetY of 2dp to dropShadow.
 */
fun Modifier.cardShadow(shape: Shape): Modifier = dropShadow(shape = shape, color = Color.cardShadow, offsetX = 0.dp, offsetY = 2.dp)
