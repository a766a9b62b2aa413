/*
 * Forwards a completion-update effect to the view model, pairing the effect's video id with the
 * given status request.
 */
package com.cydario.video.presentation.details

import com.cydario.video.model.VideoStatusUpdateRequest

internal suspend fun runVideoStatusUpdate(
    viewModel: VideoDetailsViewModel,
    videoIdSource: VideoDetailsViewModel.Effect.UpdateVideoCompletion,
    request: VideoStatusUpdateRequest,
) = viewModel.pushVideoStatus(videoId = videoIdSource.videoId, request = request)
