/*
 * Unchecked error naming an option and the value that will not be applied.
 */
package com.cydario.compengine.v2

class UnsupportedOptionException(optionName: String, value: Any) :
    RuntimeException("Option $optionName is not supported! It won't be set it to $value")
