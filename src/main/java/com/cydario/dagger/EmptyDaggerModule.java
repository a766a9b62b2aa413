/*
 * Empty class; provider methods take it as an unread receiver parameter.
 */
package com.cydario.dagger;

public final class EmptyDaggerModule {
}
