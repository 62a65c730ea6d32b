/*
 * Lazily creates one process-wide instance carrying a nullable enabled flag. getInstance uses
 * double-checked locking on the class, and the volatile field lets other threads see a fully
 * constructed object.
 */
package app.ads;

public class ConfigHolder {
    public static volatile ConfigHolder instance;
    /**
     * The flag is a boxed Boolean, so it stays null until something assigns it.
     */
    public Boolean enabled;

    public ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }
}
