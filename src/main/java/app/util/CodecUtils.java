package app.util;

public class CodecUtils {
}
