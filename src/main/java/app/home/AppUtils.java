/*
 * Abstract class whose only member is a static placeholder method that does nothing.
 */
package app.home;

public abstract class AppUtils {
    public static void placeholder() {}
}
