package app.util;

public class DisplayUtils {
}
