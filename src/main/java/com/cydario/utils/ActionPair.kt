/*
 * Pairs a state value with the actions to run after it, either a list or a single optional action,
 * so one return value carries both. appendAction and appendOptional build a new pair from an
 * existing one with one more action at the end.
 */
package com.cydario.utils

fun <T, A> T.withActions(actions: List<A>) : Pair<T, List<A>> {
    return Pair(this, actions)
}

fun <T, A> T.withActionsVararg(vararg actions: A) : Pair<T, List<A>> {
    return Pair(this, actions.asList())
}

fun <T, A> T.withOptionalAction(condition: Boolean, action: () -> A) : Pair<T, A?> {
    // When the condition is false, the action lambda is never invoked and the second element is
    // null.
    return if (condition) Pair(this, action()) else this.noAction()
}

fun <T, A> T.withOptionalActions(condition: Boolean, action: () -> List<A>) : Pair<T, List<A>> {
    return if (condition) this.withActions(action()) else this.noActions()
}

fun <S, A> Pair<S, List<A>>.appendOptional(condition: Boolean, action: () -> A) : Pair<S, List<A>> {
    return if (condition) this.appendAction(action()) else this
}

infix fun <S, A> Pair<S, List<A>>.appendAction(action: A) : Pair<S, List<A>> {
    // Builds a new list, so the original pair's list is left unchanged; for example, (s, [a])
    // appendAction b gives (s, [a, b]).
    return Pair(this.first, if (this.second.isEmpty()) listOf(action) else this.second.toMutableList() + listOf(action))
}

fun <T> T.noAction() : Pair<T, Nothing?> {
    return Pair(this, null)
}

fun <T, A> T.noActions() : Pair<T, List<A>> {
    return Pair(this, listOf())
}

fun <S, A> withActions(newState: S, vararg actions: A) : Pair<S, List<A>> {
    return Pair(newState, actions.asList())
}

/**
 * The JVM name avoids a clash with T.noActions(), which also compiles to a static method taking
 * one object.
 */
@JvmName("noActionsOf")
fun <S, A> noActions(newState: S) : Pair<S, List<A>> {
    return Pair(newState, listOf())
}
