package com.cydario.utils_ui;

/**
 * Forwards each callback to one stored function and passes only the fragment. Any second argument
 * is dropped.
 */
public final class FragmentLifecycleAdapter implements q9.f_2.d_2 {
  final DispatchingFunction1 onCreated;

  final DispatchingFunction1 onPaused;

  final DispatchingFunction1 onResumed;

  final DispatchingFunction1 onStarted;

  /**
   * Parameter order is created, started, resumed, paused, which differs from the field order.
   */
  public FragmentLifecycleAdapter(DispatchingFunction1 onCreated, DispatchingFunction1 onStarted, DispatchingFunction1 onResumed, DispatchingFunction1 onPaused) {
    this.onCreated = onCreated;
    this.onStarted = onStarted;
    this.onResumed = onResumed;
    this.onPaused = onPaused;
  }

  @Override
  public final void a(q9.f_2 fragment, q9.p_2 result) {
    // Callback a goes to onPaused; result is not forwarded.
    this.onPaused.invoke(fragment);
  }

  @Override
  public final void b(q9.f_2 fragment) {
    this.onStarted.invoke(fragment);
  }

  @Override
  public final void c(q9.f_2 fragment) {
    this.onCreated.invoke(fragment);
  }

  @Override
  public final void d(q9.f_2 fragment, q9.e_2 error) {
    // Callback d goes to onResumed; error is not forwarded.
    this.onResumed.invoke(fragment);
  }
}
