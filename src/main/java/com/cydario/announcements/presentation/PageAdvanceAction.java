/*
 * Decides what acting on a given page does. It compares the captured page index with
 * CollectionsKt.x for the pages list. On a match it runs the stored callback; otherwise it
 * launches AnnouncementPopupContentCoroutine in the stored scope with the pager state and that
 * index. Each call does exactly one of the two.
 */
package com.cydario.announcements.presentation;

import f0.w0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import mi.j0_2;

public final class PageAdvanceAction implements Function0 {
    public final int page;
    public final w0_2 pagerState;
    public final List pages;
    public final j0_2 scope;
    public final Function0 onLastPage;

    public PageAdvanceAction(int i2, List list, Function0 function0, j0_2 coroutineScope, w0_2 w0Var) {
        this.page = i2;
        this.pages = list;
        this.onLastPage = function0;
        this.scope = coroutineScope;
        this.pagerState = w0Var;
    }

    @Override
    public final Object invoke() {
        int x = CollectionsKt.x(this.pages);
        int i2 = this.page;
        // On the last page the callback runs; otherwise the pager moves on in a coroutine.
        if (i2 == x) {
            this.onLastPage.invoke();
        } else {
            // The coroutine receives the current index i2, not i2 + 1. The two null arguments and
            // the trailing 3 are passed unchanged on every call.
            mi.h_2.d(this.scope, null, null, new AnnouncementPopupContentCoroutine(this.pagerState, i2, null), 3);
        }
        return Unit.a;
    }
}
