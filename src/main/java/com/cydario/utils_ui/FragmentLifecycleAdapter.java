/*
 * Adapts four Kotlin functions to Coil's ImageRequest.Listener. Each request event (start,
 * success, error, cancel) invokes exactly one stored function with the request.
 */
package com.cydario.utils_ui;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentLifecycleAdapter implements ImageRequest.Listener {
  final Function1<ImageRequest, Unit> onCreated;
  final Function1<ImageRequest, Unit> onPaused;
  final Function1<ImageRequest, Unit> onResumed;
  final Function1<ImageRequest, Unit> onStarted;

  /**
   * Go by the bodies, not the field names. Start calls onStarted, success calls onPaused, error
   * calls onResumed and cancel calls onCreated. Only start reaches its namesake.
   */
  public FragmentLifecycleAdapter(Function1<ImageRequest, Unit> onCreated, Function1<ImageRequest, Unit> onStarted, Function1<ImageRequest, Unit> onResumed, Function1<ImageRequest, Unit> onPaused) {
    this.onCreated = onCreated;
    this.onStarted = onStarted;
    this.onResumed = onResumed;
    this.onPaused = onPaused;
  }

  @Override
  public final void onSuccess(ImageRequest fragment, SuccessResult result) {
    this.onPaused.invoke(fragment);
  }

  @Override
  public final void onStart(ImageRequest fragment) {
    this.onStarted.invoke(fragment);
  }

  @Override
  public final void onCancel(ImageRequest fragment) {
    this.onCreated.invoke(fragment);
  }

  @Override
  public final void onError(ImageRequest fragment, ErrorResult error) {
    this.onResumed.invoke(fragment);
  }
}
