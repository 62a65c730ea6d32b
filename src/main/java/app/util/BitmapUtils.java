package app.util;

public class BitmapUtils {
}
