/*
 * Abstract request whose response type must extend TaskQueue. Subclasses supply the response, the
 * UCI metadata, an optional error message and an availability check for each UCI output line.
 */
package com.cydario.compengine.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseRequest<ResponseT extends TaskQueue> {

	public BaseRequest(int marker) {}

	@NotNull
	public abstract ResponseT getResponse();

	@NotNull
	public abstract UciRequest getMetadata();

	@Nullable
	public abstract String getErrorMessage();

	@Nullable
	public abstract Object isAvailable(@NotNull EngineOutput.UciLine event, @NotNull vh.a_2<? super Boolean> continuation);
}
