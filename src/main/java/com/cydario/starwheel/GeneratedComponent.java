/*
 * An interface with no members; ComponentFragment casts its generated component to this type.
 */
package com.cydario.starwheel;

public interface GeneratedComponent {
}
