/*
 * Draws one video card: a 16:9 thumbnail with a watched mark and a duration badge, a progress bar
 * for partly watched videos, an icon beside a title that always reserves two lines of height, and
 * a row with the author, their label and the date. A click anywhere on the card goes to onClick.
 * When there is no thumbnail URL, the image loader gets a request built from the video URL
 * instead. The second row is indented by the icon's width plus its gap, so its text starts under
 * the title.
 */
package com.cydario.video.presentation.videolist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cydario.R
import com.cydario.utils_ui.compose.Divider
import com.cydario.utils_ui.compose.UsernameLabel
import com.cydario.utils_ui.compose.component.Icon
import com.cydario.utils_ui.compose.component.ThemedText
import com.cydario.utils_ui.compose.component.rippleIndication
import com.cydario.utils_ui.compose.theme.authorText
import com.cydario.utils_ui.compose.theme.captionStyle
import com.cydario.utils_ui.compose.theme.cardBackground
import com.cydario.utils_ui.compose.theme.cardCornerRadius
import com.cydario.utils_ui.compose.theme.defaultPadding
import com.cydario.utils_ui.compose.theme.durationBadgeBackground
import com.cydario.utils_ui.compose.theme.durationText
import com.cydario.utils_ui.compose.theme.progressFill
import com.cydario.utils_ui.compose.theme.progressTrack
import com.cydario.utils_ui.compose.theme.secondaryText
import com.cydario.utils_ui.compose.theme.smallPadding
import com.cydario.utils_ui.compose.theme.spaceTiny
import com.cydario.utils_ui.compose.theme.thumbnailBackground
import com.cydario.utils_ui.compose.theme.titleStyle
import com.cydario.utils_ui.compose.theme.titleText
import com.cydario.video.model.VideoDisplayItem

@Composable
fun VideoListItem(video: VideoDisplayItem, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // One shape is shared by the shadow, the background and the clip, so all three follow the same
    // rounded corners.
    val shape = RoundedCornerShape(cardCornerRadius)
    // Modifier order matters here: clip comes before clickable, so the ripple stays inside the
    // rounded corners.
    Box(
        modifier = modifier
            .shadow(4.dp, shape)
            .background(Color.cardBackground, shape)
            .clip(shape)
            .clickable(interactionSource = null, indication = rippleIndication(), onClick = onClick),
    ) {
        Column {
            Box {
                val context = LocalContext.current
                // Keyed on both URLs, so the model is rebuilt only when one of them changes. A
                // non-null thumbnailUrl is used as the model string itself. Otherwise an
                // ImageRequest is built with the current context and the video URL as its data.
                val model = remember(video.thumbnailUrl, video.videoUrl) {
                    video.thumbnailUrl ?: ImageRequest.Builder(context)
                        .data(video.videoUrl)
                        .build()
                }
                // Crop fills the 16:9 frame and trims the edges of images with another ratio. The
                // background colour shows while nothing has been drawn.
                AsyncImage(
                    model = model,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .background(thumbnailBackground),
                    contentScale = ContentScale.Crop,
                )
                // Watched videos get a check mark in the top-right corner of the thumbnail.
                if (video.watched) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mark_bold_check),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(defaultPadding),
                        size = 16.dp,
                    )
                }
                // The first padding keeps the badge off the corner, the background paints the
                // badge, and the second padding spaces the text inside it; swapping them changes
                // which area gets coloured.
                ThemedText(
                    text = video.duration.resolveComposable(),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(defaultPadding)
                        .background(durationBadgeBackground, RoundedCornerShape(4.dp))
                        .padding(defaultPadding),
                    color = Color.durationText,
                    style = captionStyle,
                )
            }
            // Progress is read as a percentage: 40 fills 40 / 100 = 0.4 of the track width. The
            // bar is hidden for watched videos and for progress of zero or less.
            if (!video.watched && video.progress > 0) {
                Box(modifier = Modifier.fillMaxWidth(1f).height(4.dp).background(progressTrack)) {
                    Box(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(video.progress.toFloat() / 100.0f).background(progressFill),
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = defaultPadding)
                    .padding(top = defaultPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 32dp icon on a rounded background, with both the image and its colour taken
                // from resource ids on the item.
                Image(
                    painter = painterResource(id = video.iconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .background(colorResource(id = video.iconBackgroundResId), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp)),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.width(defaultPadding))
                val density = LocalDensity.current
                val textMeasurer = rememberTextMeasurer()
                // Height of two title lines, so that every title takes the same space
                val twoLinesHeight = remember(density) {
                    // A lone newline lays out as two empty lines, so its measured pixel height,
                    // converted to dp by the current density, is the height of two lines in
                    // titleStyle.
                    with(density) { textMeasurer.measure("\n", titleStyle).size.height.toDp() }
                }
                // The minimum height makes a one-line title take the same space as a two-line one.
                // CenterStart centres a short title vertically within that space.
                Box(
                    modifier = Modifier.heightIn(min = twoLinesHeight),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Two lines with an ellipsis keep longer titles from growing past the reserved
                    // height.
                    ThemedText(
                        text = video.title,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        color = Color.titleText,
                        style = titleStyle,
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = defaultPadding)
                    .padding(top = smallPadding, bottom = defaultPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 32dp matches the icon size in the row above, so the author lines up with the
                // start of the title.
                Spacer(modifier = Modifier.width(defaultPadding + 32.dp))
                // The weight gives the username all leftover width, which pushes the divider and
                // the date to the end of the row. A null chessTitle becomes an empty label.
                UsernameLabel(
                    username = video.author,
                    modifier = Modifier.weight(1f),
                    label = video.chessTitle ?: "",
                    style = captionStyle,
                    myUsernameColor = Color.authorText,
                )
                Spacer(modifier = Modifier.width(smallPadding))
                // A divider of height spaceTiny, with smallPadding on each side, sits between the
                // author and the date.
                Divider(modifier = Modifier.height(spaceTiny), thickness = 0.dp, color = Color.secondaryText)
                Spacer(modifier = Modifier.width(smallPadding))
                // The date is shown as given on the item, with no formatting here.
                ThemedText(
                    text = video.date,
                    color = Color.secondaryText,
                    style = captionStyle,
                )
            }
        }
    }
}
