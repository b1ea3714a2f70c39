/*
 * Empty abstract class; it declares no fields, constructors or methods.
 */
package app.home;

public abstract class AbstractMenuItem {
}
