/*
 * Checked exception with no message, thrown when a search must stop.
 */
package com.cydario.model.engine;

class StopSearchingException extends Exception {

    private static final long serialVersionUID = 1L;

}
