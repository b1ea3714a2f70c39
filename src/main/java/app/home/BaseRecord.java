/*
 * Empty abstract class in app.home that declares no fields or methods.
 */
package app.home;

public abstract class BaseRecord {
}
