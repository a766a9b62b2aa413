/*
 * Read-only view of an examine board: owner, boxed flags, member and observer sets, size limits,
 * title, description, and the position given as initial position, PGN and FEN strings.
 */
package com.dorvolio.live.client;

import java.util.List;
import java.util.Set;

public interface ExamineBoard {
    Long getId();

    Long getCreatedTime();

    User getOwner();

    Boolean isPublic();

    Boolean isRated();

    Boolean isLocked();

    Boolean isObservable();

    Boolean isAnnotated();

    Boolean isFavourite();

    Set<String> getMembers();

    Set<String> getObservers();

    List<String> getObserverNames();

    Integer getMaxMembers();

    Integer getNumber();

    String getTitle();

    String getDescription();

    Boolean isSaved();

    String getInitialPosition();

    String getPgn();

    String getStatus();

    String getFen();
}
