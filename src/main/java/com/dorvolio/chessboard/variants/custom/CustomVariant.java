/*
 * Final variant type adding nothing to AbstractVariant, parameterised by itself and
 * StandardPosition.
 */
package com.dorvolio.chessboard.variants.custom;

import com.dorvolio.chessboard.variants.AbstractVariant;
import com.dorvolio.chessboard.variants.standard.StandardPosition;

public final class CustomVariant extends AbstractVariant<CustomVariant, StandardPosition> {
}
