package app.base;

public final class ThemeAttrs {
    public static final int[] attrGroup1 = {2130903301};
    public static final int[] attrGroup2 = {2130903408, 2130903409};
    public static final int[] attrGroup3 = {2130903549, 2130903550, 2130903551};
    public static final int[] attrGroup4 = {2130903634, 2130903635, 2130903867};
    public static final int[] attrGroup5 = {2130903247};
    public static final int[] attrGroup6 = {2130903698, 2130903805, 2130903808, 2130903809};
    public static final int[] attrGroup7 = {2130903351};
    public static final int[] attrGroup8 = {2130903141, 2130904062};
}
