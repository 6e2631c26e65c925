/*
 * Two fixed-order arrays of attribute ids. The second starts with the platform layout_gravity
 * attribute, followed by six more ids.
 */
package ui.styleids;

public final class StyleableIds {
    public static final int[] firstIds = {2130903543, 2130903906};

    public static final int[] secondIds = {
            android.R.attr.layout_gravity,
            2130903557,
            2130903558,
            2130903559,
            2130903608,
            2130903621,
            2130903622};
}
