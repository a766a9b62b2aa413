package com.cydario.upgrade.promotion;

/**
 * Injects a {@link PromotionCheckoutFragment}; implemented by the component returned from
 * {@link HiltPromotionFragment#generatedComponent()}.
 *
 * @see com.cydario.upgrade.promotion.HiltPromotionFragment#generatedComponent()
 */
public interface PromotionFragmentInjector {
    /**
     * Called at most once per fragment instance, from whichever onAttach runs first.
     */
    void inject(PromotionCheckoutFragment revealCheckoutFragment);
}
