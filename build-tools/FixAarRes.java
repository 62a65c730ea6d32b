/*
 * Rewrites resource XML under exploded AARs in two passes over one file list: the first collects
 * every macro definition from all files into a single map, the second rewrites each file and
 * inlines macro uses from that map. A macro defined in one AAR can therefore be resolved in
 * another. Files in folders whose name starts with "values" get the regex rewrites, and all other
 * resource folders get the id reference rewrite. A file is written back only when its text
 * changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites the res/ folders of exploded AARs so that aapt 1 can link them:
 * in values XML, {@code <id name>} becomes an id item, {@code android:} attrs inside a styleable lose
 * their format, percent dimens become fraction items and macros are inlined; in other XML a forward
 * {@code @id/} reference becomes {@code @+id/}.
 * Usage: java FixAarRes.java EXPLODED_AARS_DIR
 */
public class FixAarRes {
    /**
     * Matches both the self-closing and the empty-element form, e.g. <id name="a"/> and <id
     * name="a"></id>.
     */
    private static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Group 1 keeps the tag start and name, so the replacement drops only the format that follows
     * the name; FORMAT_ANDROID_ATTR covers format written before the name.
     */
    private static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    private static final Pattern FORMAT_ANDROID_ATTR =
            Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * Only plain numbers with a percent sign match, e.g. "50%" or "-12.5%", with surrounding
     * whitespace dropped.
     */
    private static final Pattern PERCENT_DIMEN =
            Pattern.compile("<dimen\\s+name=\"([^\"]+)\">\\s*([-0-9.]+%)\\s*</dimen>");
    /**
     * A macro body containing '<' does not match, so such macros are neither collected nor
     * removed.
     */
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\">([^<]*)</macro>");
    private static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(Path.of(args[0]))) {
            files = walk.filter(p -> p.toString().endsWith(".xml") && isRes(p)).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path file : files) {
            Matcher m = MACRO.matcher(read(file));
            while (m.find()) {
                // For a duplicate name, the file reached later in the walk wins.
                macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path file : files) {
            String text = read(file);
            String fixed = text;
            if (file.getParent().getFileName().toString().startsWith("values")) {
                fixed = ID.matcher(fixed).replaceAll("<item type=\"id\" name=\"$1\"/>");
                fixed = ANDROID_ATTR_FORMAT.matcher(fixed).replaceAll("$1");
                fixed = FORMAT_ANDROID_ATTR.matcher(fixed).replaceAll("<attr $1");
                fixed = PERCENT_DIMEN.matcher(fixed)
                        .replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Definitions can be deleted here because the first pass already holds their
                // values.
                fixed = MACRO.matcher(fixed).replaceAll("");
            } else {
                // Only values directly after =" change, so every @id/ reference in an attribute
                // becomes @+id/, backward ones included.
                fixed = fixed.replace("=\"@id/", "=\"@+id/");
            }
            Matcher use = MACRO_USE.matcher(fixed);
            StringBuilder out = new StringBuilder();
            while (use.find()) {
                // An unknown macro keeps its whole original text, "@macro/name".
                String value = macros.getOrDefault(use.group(1), use.group());
                // Quoting keeps a $ or \ in a macro value from being read as a group reference.
                use.appendReplacement(out, Matcher.quoteReplacement(value));
            }
            use.appendTail(out);
            fixed = out.toString();
            if (!fixed.equals(text)) {
                Files.writeString(file, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * True only for files exactly one folder below a folder named res, e.g.
     * res/values/strings.xml; files directly in res or deeper are excluded.
     */
    private static boolean isRes(Path p) {
        Path parent = p.getParent();
        return parent != null && parent.getParent() != null
                && parent.getParent().getFileName().toString().equals("res");
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }
}
