/*
 * Holds one global boolean switch, false until some code sets it.
 */
package app.flags;

public class StatusFlags {
    public static boolean enabled;
}
