/*
 * Declares an abstract base type in app.home with no members.
 */
package app.home;

public abstract class BaseHost {

}
