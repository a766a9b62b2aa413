/*
 * Home screen elements, each paired with the string getElementName returns, which here matches the
 * constant's own name exactly.
 */
package com.cydario.analytics.event.home;

import org.jetbrains.annotations.NotNull;

public enum HomeElement {
  Avatar("Avatar"),
  NewGame("NewGame"),
  Quests("Quests"),
  Wheel("Wheel");

  @NotNull
  private final String elementName;

  HomeElement(String elementName) {
    this.elementName = elementName;
  }

  @NotNull
  public final String getElementName() {
    return elementName;
  }
}
