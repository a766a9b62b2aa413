package com.cydario.avatar.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.cydario.R
import com.cydario.avatar.model.AvatarAsset
import com.cydario.avatar.model.AvatarShopDisplayItem
import com.cydario.avatar.model.PurchaseState
import com.cydario.avatar.model.UserWalletState
import com.cydario.avatar.model.purchaseStateFor
import com.cydario.utils_ui.compose.component.LoadingAnimation
import com.cydario.utils_ui.compose.component.PainterIcon
import com.cydario.utils_ui.compose.component.rippleIndication as appRipple
import com.cydario.utils_ui.compose.theme.AppColors
import com.cydario.utils_ui.compose.theme.Paddings
import com.cydario.utils_ui.compose.theme.Radius
import com.cydario.utils_ui.compose.theme.itemOverlay
import com.cydario.utils_ui.dropShadow

/**
 * Side length of the purchase-state icon in both of its forms.
 */
private val avatarSize = 40.dp

@Composable
fun avatarItem(
    item: AvatarShopDisplayItem,
    walletState: UserWalletState,
    isOwner: Boolean,
    ownBadgeOnly: Boolean,
    onClick: (Int) -> Unit,
    onBuyClick: (AvatarShopDisplayItem) -> Unit,
    onSelectClick: (AvatarShopDisplayItem) -> Unit,
) {
    // The purchase state is recomputed only when the asset or the wallet changes, not on every
    // recomposition.
    val purchaseState = remember(item.avatarAsset, walletState) {
        item.avatarAsset.purchaseStateFor(walletState)
    }
    val shape = RoundedCornerShape(Radius.medium)

    // The layers of a selected item are raised above its neighbours.
    val baseLayer = Modifier.zIndex(if (ownBadgeOnly) 1f else 0f)
    // Popup (2) sits below the card (3), which sits below the badges (4). When the item is not
    // selected, everything is 0 and draws in declaration order.
    val popupLayer = Modifier.zIndex(if (ownBadgeOnly) 2f else 0f)
    val cardLayer = Modifier.zIndex(if (ownBadgeOnly) 3f else 0f)
    val badgeLayer = Modifier.zIndex(if (ownBadgeOnly) 4f else 0f)

    Box(Modifier.aspectRatio(1f).then(baseLayer)) {
        if (ownBadgeOnly) {
            SelectedAvatarPopup(purchaseState, popupLayer, onClick) {
                onSelectClick(item)
            }
        } else {
            onClick(0)
        }

        if (isOwner || ownBadgeOnly) {
            Box(
                Modifier
                    .fillMaxSize()
                    .then(cardLayer)
                    .applyPurchaseOverlay(purchaseState)
            )
        }

        // Clipping before clickable keeps the ripple inside the rounded corners. Any tap on the
        // card goes to onBuyClick, whatever the purchase state.
        Box(
            Modifier
                .fillMaxSize()
                .then(cardLayer)
                .dropShadow(shape = shape, offsetY = 4, offsetX = 0)
                .background(AppColors.itemBackground, shape)
                .clip(shape)
                .clickable(
                    interactionSource = null,
                    indication = appRipple(),
                ) {
                    onBuyClick(item)
                }
                .then(
                    if (item.isLoading || item.isError) {
                        Modifier.background(Color.itemOverlay, shape)
                    } else {
                        Modifier
                    }
                )
        ) {
            avatarAssetImage(
                asset = item.avatarAsset.asset,
                isLocked = purchaseState is PurchaseState.Locked,
            )

            // The error icon and the loader cover the whole card, inset by space1. Error takes
            // precedence over loading.
            val overlayModifier = Modifier.fillMaxSize()
            if (item.isError) {
                Image(
                    painter = painterResource(R.drawable.ic_no_connection),
                    contentDescription = stringResource(R.string.network_error_title),
                    modifier = overlayModifier.padding(Paddings.space1),
                )
            } else if (item.isLoading) {
                LoadingAnimation(
                    modifier = overlayModifier.padding(Paddings.space1),
                )
            }
        }

        if (item.isNew) {
            newAvatarBadge(badgeLayer)
        }

        // Owners get the same icon treatment as the selected item.
        purchaseStateIcon(
            purchaseState = purchaseState,
            ownBadgeOnly = isOwner || ownBadgeOnly,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .then(badgeLayer),
        )

        // The bottom button is hidden only for a selected item that can still be bought. In every
        // other case it is shown.
        if (!(purchaseState is PurchaseState.CanPurchase && ownBadgeOnly)) {
            PurchaseStateButton(
                purchaseState = purchaseState,
                modifier = Modifier
                    .padding(Paddings.space2)
                    .fillMaxWidth()
                    .then(badgeLayer)
                    .align(Alignment.BottomCenter),
                onClick = {
                    onSelectClick(item)
                },
            )
        }
    }
}

@Composable
private fun avatarAssetImage(asset: AvatarAsset, isLocked: Boolean) {
    val modifier = Modifier.fillMaxSize()
    Box(
        if (isLocked) {
            // Dims the avatar while it is locked.
            modifier.drawWithContent {
                drawContent()
                // A 50% white wash is drawn over the avatar after it has rendered.
                drawRect(color = Color.White, alpha = 0.5f)
            }
        } else {
            modifier
        }
    ) {
        // Previews run with inspection mode on, so a bundled head image stands in for the network
        // load.
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(R.drawable.ic_avatar_head),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        } else {
            AsyncImage(
                model = asset.url,
                contentDescription = asset.contentDescription,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun newAvatarBadge(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_avatar_new),
        contentDescription = null,
        modifier = modifier
            .size(40.dp)
            .offset(x = -Paddings.space2, y = -Paddings.space2),
    )
}

/**
 * The tint is drawn after the content, so it lies on top of it: grey when locked, yellow in every
 * other state.
 */
fun Modifier.applyPurchaseOverlay(purchaseState: PurchaseState): Modifier {
    return drawWithContent {
        drawContent()
        // Highlights the item in the colour of its purchase state.
        val highlight = if (purchaseState is PurchaseState.Locked) Color.Gray else Color.Yellow
        drawRect(color = highlight, alpha = 0.3f)
    }
}

@Composable
private fun purchaseStateIcon(
    purchaseState: PurchaseState,
    ownBadgeOnly: Boolean,
    modifier: Modifier,
) {
    // 0 means that no icon is shown.
    val icon = when (purchaseState) {
        is PurchaseState.Owned -> {
            if (purchaseState.isGold) {
                R.drawable.ic_gold
            } else {
                // Owned items without gold, purchasable items and items short of gems show no
                // icon.
                0
            }
        }

        is PurchaseState.CanPurchase -> 0
        is PurchaseState.Locked.GoldRequired -> R.drawable.ic_gold_lock
        is PurchaseState.Locked.NotEnoughStars -> R.drawable.ic_star_lock
        is PurchaseState.Locked.NotEnoughGems -> 0
    }

    if (icon != 0) {
        // The icon is pushed past the top-right corner by space2, mirroring the new badge at the
        // top-left.
        val iconModifier = modifier.offset(x = Paddings.space2, y = -Paddings.space2)
        // Owners and the selected item get a PainterIcon; everything else gets a plain Image of
        // the same size.
        if (ownBadgeOnly) {
            PainterIcon(
                painter = painterResource(icon),
                modifier = iconModifier,
                size = DpSize(avatarSize, avatarSize),
                iterations = 1,
                mode = 2,
            )
        } else {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = iconModifier.size(avatarSize),
            )
        }
    }
}
