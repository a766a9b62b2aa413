package com.cydario.avatar.presentation.composables;

import com.cydario.avatar.model.ChessboardTheme;
import com.cydario.logging.Logger;

import imageloading.LoadFailure;
import imageloading.LoadRequest;
import imageloading.LoadSuccess;

/**
 * Image-load listener that only logs: successes at debug level, and failures at error level with
 * the throwable. Start and cancel do nothing.
 */
public final class BoardLoadLogger implements LoadRequest.Listener {
    final ChessboardTheme boardTheme;
    final ChessboardTheme pieceTheme;

    public BoardLoadLogger(ChessboardTheme boardTheme, ChessboardTheme pieceTheme) {
        this.boardTheme = boardTheme;
        this.pieceTheme = pieceTheme;
    }

    @Override
    public final void onSuccess(LoadRequest request, LoadSuccess result) {
        // Reads the preview name of boardTheme, so boardTheme and its preview must be non-null
        // when a load succeeds. The data source is appended as reported.
        Logger.debug("BoardAndPieces", "Board loaded: " + this.boardTheme.getPreview().getName() + ", source: " + result.getDataSource());
    }

    @Override
    public final void onStart(LoadRequest request) {
    }

    @Override
    public final void onCancel(LoadRequest request) {
    }

    @Override
    public final void onError(LoadRequest request, LoadFailure failure) {
        // Here the name comes from boardTheme, which must be non-null with a preview when a load
        // fails.
        Logger.error("BoardAndPieces", failure.getThrowable(), org.eclipse.jetty.io.ssl.d_2.a("Failed to load board: ", this.boardTheme.getPreview().getName()));
    }
}
