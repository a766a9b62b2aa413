package com.cydario.upgrade.promotion;

/**
 * Marker interface.
 */
public interface PromotionFragmentMarker {
}
