/*
 * Holds two public, mutable arrays of resource attribute identifiers.
 */
package com.cydario.utils_ui;

public final class AttributeIds {

    public static int[] colorAttrs = {2130968641, 2130968824, 2130968975, 2130969939};

    public static int[] styleAttrs = {2130968643, 2130968644, 2130968645};
}
