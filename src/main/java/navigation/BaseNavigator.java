/*
 * An empty abstract class; subclasses supply all members and behaviour.
 */
package navigation;

public abstract class BaseNavigator {
}
