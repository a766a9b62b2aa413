/*
 * Returns Unit when kind is 0 and, for any other kind, wraps b0_2.a in a new bj.e_2 on every call,
 * so results of non-zero kinds are never shared.
 */
package com.cydario.slowchess.presentation.challenge;

import bj.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
	public final int kind;

	public SwitchSupplier(
			int i) {
		this.kind = i;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		Object obj;
		switch (this.kind) {
			case 0:
				obj = Unit.INSTANCE;
				break;
			default:
				obj = new bj.e_2(b0_2.a);
				break;
		}
		return obj;
	}
}
