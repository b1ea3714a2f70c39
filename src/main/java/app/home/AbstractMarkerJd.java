/*
 * Empty abstract class: it declares no fields, methods or constructors.
 */
package app.home;

public abstract class AbstractMarkerJd {
}
