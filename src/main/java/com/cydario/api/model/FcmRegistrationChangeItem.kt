/*
 * Declares an empty class with no fields or members.
 */
package com.cydario.api.model

class FcmRegistrationChangeItem
