/*
 * Declares a single method that takes an int and returns an int.
 */
package oblanex.download;

interface HelperCallbacks {
    int passThrough(int i);
}
