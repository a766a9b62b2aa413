package com.cydario.slowchess.presentation.challenge;

import com.cydario.chessboard.chessboard.ChessboardItemContentLambda;

import org.jetbrains.annotations.NotNull;

public final class LambdaHolder {
	@NotNull
	private static h1.g_2 instance;

	static {
		// Built once when the class loads. Every getInstance call returns this same object.
		ChessboardItemContentLambda function2 = new ChessboardItemContentLambda(2);
		instance = new h1.g_2(-1425723172, false, function2);
	}

	@NotNull
	public static h1.g_2 getInstance() {
		return instance;
	}
}
