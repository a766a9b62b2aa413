package app.binder;

public final class RemoteConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Touches the class loader when the class is initialised.
        RemoteConstants.class.getClassLoader();
    }

    /**
     * No instances; this class only holds constants.
     */
    private RemoteConstants() {
    }
}
