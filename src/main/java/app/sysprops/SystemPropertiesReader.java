/*
 * Reads Android system properties through reflection on android.os.SystemProperties, using a
 * single instance built in the static initializer. If reflection setup throws before getMethod is
 * stored, get returns null for every key.
 */
package app.sysprops;

import java.lang.reflect.Method;

public final class SystemPropertiesReader {
    private static final SystemPropertiesReader instance;
    private Class<?> systemPropertiesClass;
    private Method getMethod;

    static {
        SystemPropertiesReader newInstance = new SystemPropertiesReader();
        try {
            newInstance.initReflection();
        } catch (Exception e) {
            // Reflection unavailable; lookups return null.
        }
        instance = newInstance;
    }

    public static SystemPropertiesReader getInstance() {
        return instance;
    }

    /**
     * Returns null when reflection is unavailable, when the property is missing or empty, or when
     * invoke fails with anything but IllegalArgumentException.
     */
    public final String get(String key) throws IllegalArgumentException {
        Class<?> propertiesClass = this.systemPropertiesClass;
        String fallback = null;
        if (propertiesClass != null) {
            Method method = this.getMethod;
            if (method != null) {
                String value = null;
                try {
                    // get is static, so invoke ignores the receiver; the null default means a
                    // missing property comes back as null or empty.
                    value = (String) method.invoke(propertiesClass, key, null);
                } catch (IllegalArgumentException e) {
                    throw e;
                } catch (Exception e) {
                }
                // For example, an empty string "" becomes null, the same as a missing property.
                return value != null && value.length() != 0 ? value : fallback;
            }
        }
        return null;
    }

    public final void initReflection() throws ClassNotFoundException, SecurityException, NoSuchMethodException {
        ClassLoader classLoader = SystemPropertiesReader.class.getClassLoader();
        this.systemPropertiesClass = classLoader.loadClass("android.os.SystemProperties");
        this.getMethod = this.systemPropertiesClass.getMethod("get", String.class, String.class);
        // Only checks that getBoolean exists; the Method is discarded, and any failure comes after
        // both fields are already assigned.
        this.systemPropertiesClass.getMethod("getBoolean", String.class, Boolean.TYPE);
    }
}
