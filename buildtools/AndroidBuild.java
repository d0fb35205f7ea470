// Build helper run by Maven (exec-maven-plugin) with the JDK alone: it does the Android parts that Maven
// has no plug-in for here. Commands:
//   stage <out> <excludes> <srcRoot>...  copy the source roots into one tree, less the excluded globs
//   aars <list> <classesOut> [resOut]    unpack each AAR's classes (and, with resOut, its res/ for aapt v1)
//   res <appRes> <manifest> <libRes> <work> <framework.apk>  run aapt: resource apk + R classes
//   testconfig <file> <manifest> <apk> <package>               Robolectric's test_config.properties
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "stage" -> stage(Path.of(args[1]), args[2], Arrays.copyOfRange(args, 3, args.length));
            case "aars" -> aars(Path.of(args[1]), Path.of(args[2]), args.length > 3 ? Path.of(args[3]) : null);
            case "res" -> res(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]), Path.of(args[4]), args[5]);
            case "testconfig" -> Files.writeString(mkparents(Path.of(args[1])),
                    "android_merged_manifest=" + abs(args[2]) + "\nandroid_resource_apk=" + abs(args[3])
                            + "\nandroid_custom_package=" + args[4] + "\n");
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    static String abs(String p) { return Path.of(p).toAbsolutePath().toString().replace('\\', '/'); }

    static Path mkparents(Path p) throws IOException { Files.createDirectories(p.toAbsolutePath().getParent()); return p; }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    // ---- sources ----
    static void stage(Path out, String excludes, String[] roots) throws IOException {
        List<PathMatcher> ex = new ArrayList<>();
        for (String g : excludes.split("[,\\s]+")) if (!g.isBlank()) ex.add(FileSystems.getDefault().getPathMatcher("glob:" + g.trim()));
        deleteTree(out);
        for (String r : roots) {
            Path root = Path.of(r);
            boolean first = r.equals(roots[0]);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(Files::isRegularFile).toList()) {
                    Path rel = root.relativize(p);
                    if (first && ex.stream().anyMatch(m -> m.matches(rel))) continue;
                    String n = rel.toString();
                    if (!n.endsWith(".java") && !n.endsWith(".kt")) continue;
                    Files.copy(p, mkparents(out.resolve(rel)), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---- AARs ----
    static void aars(Path list, Path classesOut, Path resOut) throws IOException {
        if (resOut != null) deleteTree(resOut);
        String text = Files.exists(list) ? Files.readString(list).trim() : "";
        if (text.isEmpty()) return;
        for (String a : text.split(File.pathSeparator)) {
            Path aar = Path.of(a.trim());
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) { unjar(jar, classesOut); }
                    } else if (resOut != null && !e.isDirectory() && (n.startsWith("res/") || n.equals("AndroidManifest.xml"))) {
                        if (n.startsWith("res/") && tooNew(n.split("/")[1])) continue;
                        try (InputStream in = z.getInputStream(e)) {
                            Files.copy(in, mkparents(resOut.resolve(name).resolve(n)), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void unjar(ZipInputStream jar, Path out) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Kotlin finds top-level functions through META-INF/*.kotlin_module
            boolean kotlinModule = n.startsWith("META-INF/") && n.endsWith(".kotlin_module");
            if (e.isDirectory() || !kotlinModule && (!n.endsWith(".class") || n.endsWith("module-info.class") || n.startsWith("META-INF/"))) continue;
            Files.copy(jar, mkparents(out.resolve(n)), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

    // aapt v1 knows API levels up to framework-res's (29)
    static boolean tooNew(String folder) {
        Matcher m = VERSION_QUALIFIER.matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) > 29;
    }

    // ---- resources ----
    static void res(Path appRes, Path manifest, Path libRes, Path work, String framework) throws Exception {
        Path stage = work.resolve("res-app"), gen = work.resolve("r"), libs = work.resolve("res-libs");
        deleteTree(stage); deleteTree(gen); deleteTree(libs);
        Files.createDirectories(gen);
        Set<String> navigation = new TreeSet<>();
        // the app's res: navigation/ becomes xml/ (aapt v1 has no navigation type)
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path p : s.filter(Files::isRegularFile).toList()) {
                Path rel = appRes.relativize(p);
                String folder = rel.getName(0).toString();
                if (folder.startsWith("navigation")) {
                    navigation.add(rel.getFileName().toString().replaceAll("\\.xml$", ""));
                    rel = Path.of(folder.replaceFirst("^navigation", "xml")).resolve(rel.subpath(1, rel.getNameCount()));
                }
                Path dest = mkparents(stage.resolve(rel));
                if (p.toString().endsWith(".xml")) Files.writeString(dest, rewrite(Files.readString(p), folder.startsWith("values")));
                else Files.copy(p, dest);
            }
        }
        List<String> packages = new ArrayList<>();
        List<Path> libDirs = new ArrayList<>();
        if (Files.isDirectory(libRes)) {
            Map<String, String> macros = new HashMap<>();
            List<Path> all;
            try (Stream<Path> s = Files.list(libRes)) { all = s.sorted().toList(); }
            for (Path lib : all) {
                Path res = lib.resolve("res");
                if (!Files.isDirectory(res)) continue;
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path p : s.filter(f -> f.toString().endsWith(".xml")).toList()) {
                        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(p));
                        while (m.find()) macros.put(m.group(1), m.group(2));
                    }
                }
            }
            for (Path lib : all) {
                Path res = lib.resolve("res");
                if (!Files.isDirectory(res)) continue;
                String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
                Path dest = libs.resolve(lib.getFileName());
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path p : s.filter(Files::isRegularFile).toList()) {
                        Path rel = res.relativize(p);
                        String folder = rel.getName(0).toString();
                        Path out = mkparents(dest.resolve(rel));
                        if (p.toString().endsWith(".xml")) {
                            String x = rewrite(Files.readString(p), folder.startsWith("values"));
                            x = x.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
                            for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"").replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
                            Files.writeString(out, x);
                        } else Files.copy(p, out);
                    }
                }
                libDirs.add(dest);
            }
        }
        // android:lStar (API 31) is unknown to framework-res 29: a small include apk declares it
        Path lstar = work.resolve("lstar");
        deleteTree(lstar);
        Files.createDirectories(lstar.resolve("res/values"));
        Files.writeString(lstar.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(lstar.resolve("res/values/attrs.xml"), "<resources>\n<attr name=\"lStar\" format=\"float\"/>\n<public type=\"attr\" name=\"lStar\" id=\"0x0101064b\"/>\n</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", lstar.resolve("AndroidManifest.xml").toString(), "-S", lstar.resolve("res").toString(),
                "-I", framework, "-F", lstar.resolve("lstar.apk").toString()));

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-I", lstar.resolve("lstar.apk").toString(),
                "-J", gen.toString(), "-F", work.resolve("resources.ap_").toString()));
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.add("-S"); cmd.add(stage.toString());
        for (Path d : libDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = appRes.resolveSibling("assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);

        // R.navigation.x keeps compiling: the graphs, linked as xml, get a navigation class with the same ids
        String appPkg = packageOf(manifest);
        Path r = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String java = Files.readString(r);
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        for (String n : navigation) {
            Matcher m = Pattern.compile("public static final int " + n + "=(0x[0-9a-f]+);").matcher(java.substring(java.indexOf("class xml")));
            if (m.find()) nav.append("        public static final int ").append(n).append('=').append(m.group(1)).append(";\n");
        }
        nav.append("    }\n");
        int end = java.lastIndexOf('}');
        Files.writeString(r, java.substring(0, end) + nav + "}\n");
    }

    static String rewrite(String x, boolean values) {
        if (values) {
            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            x = x.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            x = x.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]+\"", "$1");
            x = x.replaceAll("<attr\\s+format=\"[^\"]+\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        } else {
            x = x.replace("\"@id/", "\"@+id/");
        }
        return x.replace("@navigation/", "@xml/");
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
    }
}
