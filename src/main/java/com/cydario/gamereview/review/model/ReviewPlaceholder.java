/*
 * Empty final class with no fields or methods.
 */
package com.cydario.gamereview.review.model;

public final class ReviewPlaceholder {}
