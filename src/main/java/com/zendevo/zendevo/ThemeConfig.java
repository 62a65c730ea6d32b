package com.zendevo.zendevo;

/**
 * The theme in use: the light or dark style, the theme mode chosen in the settings and the accent
 * ("essential") colour. One instance lives in {@link ActivityStack#themeConfig}.
 */
public class ThemeConfig {
    /** Theme mode: follow the system. */
    public static final int MODE_FOLLOW_SYSTEM = 0;
    /** Theme mode: always light. */
    public static final int MODE_LIGHT = 1;
    /** Theme mode: always dark. */
    public static final int MODE_DARK = 2;

    /** Accent colours per essential colour mode, for the light style and for the dark style. */
    private static final String[] LIGHT_ACCENTS = {"#2D74FF", "#00B578", "#FF8F1F"};
    private static final String[] DARK_ACCENTS = {"#4D8BFF", "#1AC48A", "#FFA040"};

    /** 0 light, 1 dark. */
    public int themeStyle;
    /** {@link #MODE_FOLLOW_SYSTEM}, {@link #MODE_LIGHT} or {@link #MODE_DARK}. */
    public int appThemeMode;
    /** Index of the accent colour. */
    public int essentialColorMode;
    /** The accent colour of the current style and mode, as "#RRGGBB". */
    public String variableColorNor = LIGHT_ACCENTS[0];

    /**
     * Sets the style from the theme mode and, when following the system, from its night flag.
     */
    public void apply(int appThemeMode, int essentialColorMode, boolean systemNight) {
        this.appThemeMode = appThemeMode;
        this.essentialColorMode = essentialColorMode;
        if (appThemeMode == MODE_LIGHT) {
            themeStyle = 0;
        } else if (appThemeMode == MODE_DARK) {
            themeStyle = 1;
        } else {
            themeStyle = systemNight ? 1 : 0;
        }
        resetVariableColor();
    }

    /**
     * Recomputes the accent colour after the style or the essential colour mode changed.
     */
    public void resetVariableColor() {
        String[] accents = themeStyle == 0 ? LIGHT_ACCENTS : DARK_ACCENTS;
        int index = essentialColorMode >= 0 && essentialColorMode < accents.length ? essentialColorMode : 0;
        variableColorNor = accents[index];
    }
}
