package com.dorvolio.live.client;

/**
 * Provides access to pagination information.
 *
 */
public interface PaginationInfo {
    /**
     * These are Integer objects, so callers should allow for null.
     */
    Integer getPage();
    Integer getPageSize();
    Integer getTotalCount();
}
