/*
 * One board member: the user, an ExamineRole and a boxed active flag.
 */
package com.dorvolio.live.client;

public interface ExamineBoardMember {
    User getUser();

    ExamineRole getRole();

    Boolean isActive();
}
