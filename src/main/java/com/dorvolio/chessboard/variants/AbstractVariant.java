package com.dorvolio.chessboard.variants;

/**
 * For chess variants which defer state to a delegate chess variant.
 */
public abstract class AbstractVariant<THIS extends GenericVariant<THIS>, DELEGATE extends GenericVariant<DELEGATE>>
        implements GenericVariant<THIS>, Variant {}
