/*
 * An abstract class with no members; it adds nothing to its subclasses.
 */
package app.base;

public abstract class BaseComponent {
}
