package com.cydario.slowchess.presentation.challenge;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.cydario.chessboard.chessboard.ChessboardItemContentLambda;

import org.jetbrains.annotations.NotNull;

public final class LambdaHolder {
	@NotNull
	private static ComposableLambdaImpl instance;

	static {
		// Built once when the class loads. Every emptyContent call returns this same object.
		ChessboardItemContentLambda function2 = new ChessboardItemContentLambda(2);
		instance = new ComposableLambdaImpl(-1425723172, false, function2);
	}

	@NotNull
	public static ComposableLambdaImpl emptyContent() {
		return instance;
	}
}
