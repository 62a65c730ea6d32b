/*
 * Indexes the app's R.txt by "type/name", then for each immediate subdirectory holding both R.txt
 * and AndroidManifest.xml reads its package and keeps only those symbols that the app's R.txt also
 * has. Packages listed to skip are dropped, and AARs sharing a package merge into one set. One
 * R.java per package is then written, with one nested class per type and each field's declared
 * type and value copied from the app's line. Sorted maps and sets make the output order stable.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Writes an R class for each exploded AAR's package, as the Android plugin does: only the symbols of that
 * AAR's R.txt, each with the value the linked app gave it (the app's R.txt).
 * Usage: java LibR.java APP_R_TXT EXPLODED_AARS_DIR OUT_DIR PACKAGES_TO_SKIP(colon separated)
 */
public class LibR {
    /**
     * Takes the first package="..." found in the manifest text.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8)) {
            // A line such as "int id foo 0x7f0b0001" splits into type, class, name and value; the
            // limit of 4 keeps an array value like "{ 0x1, 0x2 }" whole.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                values.put(parts[1] + "/" + parts[2], line);
            }
        }
        Set<String> skip = new HashSet<>(Arrays.asList(args[3].split(":")));
        Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>();
        List<Path> aars;
        try (Stream<Path> list = Files.list(Path.of(args[1]))) {
            aars = list.filter(Files::isDirectory).collect(Collectors.toList());
        }
        for (Path aar : aars) {
            Path rTxt = aar.resolve("R.txt");
            Path manifest = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) {
                continue;
            }
            Matcher m = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
            // A manifest without a package attribute leaves that AAR out.
            if (!m.find() || skip.contains(m.group(1))) {
                continue;
            }
            Map<String, Set<String>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
                String[] parts = line.split(" ", 4);
                // Symbols missing from the app's R.txt are dropped, so the generated class never
                // refers to an absent value.
                if (parts.length == 4 && values.containsKey(parts[1] + "/" + parts[2])) {
                    types.computeIfAbsent(parts[1], k -> new java.util.TreeSet<>()).add(parts[2]);
                }
            }
        }
        for (Map.Entry<String, Map<String, Set<String>>> pkg : byPackage.entrySet()) {
            StringBuilder java = new StringBuilder();
            java.append("package ").append(pkg.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : pkg.getValue().entrySet()) {
                java.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String[] parts = values.get(type.getKey() + "/" + name).split(" ", 4);
                    // An array value "{ 0x1, 0x2 }" loses its braces, is trimmed, and is rewrapped
                    // as "{ 0x1, 0x2 }", a valid Java initializer.
                    String value = parts[0].equals("int[]") ? "{ " + parts[3].replaceAll("[{}]", "").trim() + " }" : parts[3];
                    java.append("        public static final ").append(parts[0]).append(' ').append(name)
                            .append(" = ").append(value).append(";\n");
                }
                java.append("    }\n");
            }
            java.append("}\n");
            // E.g. package com.example.lib goes to OUT_DIR/com/example/lib/R.java.
            Path out = Path.of(args[2], pkg.getKey().replace('.', '/'), "R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.toString(), StandardCharsets.UTF_8);
        }
    }
}
