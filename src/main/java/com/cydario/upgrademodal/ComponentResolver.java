/*
 * Unwraps GeneratedComponentManager holders recursively until it reaches a GeneratedComponent,
 * then casts that to the requested class.
 */
package com.cydario.upgrademodal;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ComponentResolver {
  public static Object findComponent(Object o, Class<?> componentClass) {
    if (o instanceof GeneratedComponent) {
      // Class.cast throws ClassCastException when the component is not an instance of
      // componentClass.
      return componentClass.cast(o);
    } else if (o instanceof GeneratedComponentManager) {
      return findComponent(((GeneratedComponentManager) o).generatedComponent(), componentClass);
    } else {
      // Reached by any object that is neither a component nor a manager.
      throw new IllegalStateException("Given component holder " + o.getClass() + " does not implement " + GeneratedComponent.class + " or " + GeneratedComponentManager.class);
    }
  }

  public static final int DEFAULT_VALUE = 0;
}
