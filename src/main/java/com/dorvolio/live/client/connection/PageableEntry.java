/*
 * Identifies a subscribable item by id and a page number; the page is a boxed Integer and can be
 * null.
 */
package com.dorvolio.live.client.connection;

public interface PageableEntry {
    String getId();

    Integer getPage();
}
