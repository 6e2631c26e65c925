/*
 * Any type that exposes one raw Comparable key used for ordering.
 */
package app.model;

/**
 * An item that SizeComparator orders by its key.
 */
public interface SortableItem {
    Comparable getKey();
}
