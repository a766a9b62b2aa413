/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.cydario.compengine.v2;

public interface CompEngineMarker {
}
