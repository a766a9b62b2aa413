/*
 * Runs one of four fixed behaviors chosen by an integer kind, and each behavior casts the single
 * stored target to the type that kind expects, so a target of the wrong type throws
 * ClassCastException when invoked.
 */
package com.cydario.slowchess.presentation;

import com.cydario.lessons.presentation.home.LessonsFactoryFunction;
import com.cydario.slowchess.data.SlowChessGameAction;

import j0.p3_2;

import app.ui.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mi.j0_2;

import q.t1_2;

public final class ThunkAction implements Function0 {
	public final int kind;
	public final Object target;

	public ThunkAction(
			int i,
			Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		Object b;
		// Kinds 0, 1 and 2 are matched exactly; every other value, negative ones included, falls
		// to the default branch.
		switch (this.kind) {
			case 0:
				Function1 function1 = (Function1) this.target;
				function1.invoke(SlowChessGameAction.OnDrawRejected.INSTANCE);
				return Unit.INSTANCE;
			case 1:
				p3_2 stateRef = (p3_2) this.target;
				// A null reference yields false instead of calling the lesson function.
				if (stateRef != null) {
					b = Boolean.valueOf(((Boolean) new LessonsFactoryFunction(2, stateRef).invoke()).booleanValue());
				} else {
					b = false;
				}
				return b;
			case 2:
				s_2 avatarScale = (s_2) this.target;
				return s_2.b(avatarScale);
			default:
				return t1_2.j(((j0_2) this.target).z());
		}
	}
}
