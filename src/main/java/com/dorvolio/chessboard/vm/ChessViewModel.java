/*
 * Abstract Android ViewModel base, typed by a variant that is a GenericVariant of itself.
 */
package com.dorvolio.chessboard.vm;

import androidx.lifecycle.ViewModel;

import com.dorvolio.chessboard.variants.GenericVariant;

public abstract class ChessViewModel<POSITION extends GenericVariant<POSITION>> extends ViewModel {
}
