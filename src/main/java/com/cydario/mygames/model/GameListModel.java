/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydario.mygames.model;

public final class GameListModel {
}
