package app.device.core.util.log;

/**
 * Logging switches of the statistics module; both stay off unless code sets them.
 */
public class LogConfig {
    /**
     * Turns on the statistics agent's debug logs.
     */
    public static boolean DEBUG;
    /**
     * Defaults to 0 until code assigns it; nothing in this class reads it.
     */
    public static int level;
}
