// Resource step for a Maven-built Android app tested under Robolectric (no Android SDK, no Gradle).
// Run with: java tools/AndroidRes.java key=value ...   (JDK 17 single-file source launch)
//
//  1. unzips every AAR listed in aarMain (a class path file written by dependency:build-classpath),
//     copies classes.jar and libs/*.jar contents into `classes` (test-only AARs into `testClasses`);
//  2. copies each AAR's res/ into work/res/<aar>, rewriting what Debian's Android 10 aapt2 cannot read:
//     drops res dirs qualified -v(maxApi+1) and higher, inlines <macro>s, turns <attr name="android:lStar"/>
//     (and other `newerAttrs`) into a local <attr name="android_lStar" format="float"/>;
//  3. links app res + library res with aapt2 against framework-res.apk (API 29) into work/resources.ap_ and
//     R.java files for the app package and every library package; pins the ids of the hand-kept R.java
//     (--stable-ids);
//  4. deletes the generated app R.java (the hand-kept one is compiled), checks its ids against the hand-kept one;
//  5. writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    /**
     * Holds the key=value arguments parsed in main; a key given twice keeps its last value.
     */
    static Map<String, String> a = new HashMap<>();

    static String arg(String k, String def) { return a.getOrDefault(k, def); }

    public static void main(String[] args) throws Exception {
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        Path base = Paths.get(arg("basedir", ".")).toAbsolutePath().normalize();
        Path work = base.resolve(arg("work", "target/android"));
        Path classes = base.resolve(arg("classes", "target/classes"));
        Path testClasses = base.resolve(arg("testClasses", "target/test-classes"));
        Path gen = base.resolve(arg("gen", "target/generated-sources/android-r"));
        Path manifest = base.resolve(arg("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(arg("res", "src/main/res"));
        Path assets = base.resolve(arg("assets", "src/main/assets"));
        String fw = arg("frameworkRes", "/usr/share/android-framework-res/framework-res.apk");
        int maxApi = Integer.parseInt(arg("maxApi", "29"));
        List<String> newerAttrs = Arrays.asList(arg("newerAttrs", "lStar").split(","));
        String appPkg = arg("package", null);
        Path handR = a.containsKey("rjava") ? base.resolve(a.get("rjava")) : null;

        // Outputs of an earlier run are removed first, so unpacked AARs, rewritten res, compiled
        // flat zips and generated R files from it cannot leak into this run.
        deleteTree(work.resolve("aar")); deleteTree(work.resolve("res")); deleteTree(work.resolve("flat")); deleteTree(gen);
        Files.createDirectories(work); Files.createDirectories(gen);

        List<Path> mainAars = readCp(base.resolve(arg("aarMain", "target/android/aar-main.txt")));
        List<Path> testAars = readCp(base.resolve(arg("aarTest", "target/android/aar-test.txt")));
        // An AAR on both lists is unpacked only as a main one, so its classes go into `classes`
        // once; test-only AARs never enter libs, so their resources are not linked.
        testAars.removeAll(mainAars);

        // 1. unzip AARs, classes into the class output dirs
        List<String[]> libs = new ArrayList<>(); // {name, package, resDir or null}
        // libs keeps the class path file's order, which the overlay step below reverses.
        for (Path aar : mainAars) libs.add(unpackAar(aar, work, classes));
        for (Path aar : testAars) unpackAar(aar, work, testClasses);

        // 2. rewrite library res
        Map<String, String> macros = new HashMap<>();
        // Macros from every library are collected before any file is rewritten, because a
        // reference in one library may name a macro defined in another; a name defined twice keeps
        // the last definition read.
        for (String[] l : libs) if (l[2] != null) collectMacros(Paths.get(l[2]), macros);
        int rewritten = 0;
        for (String[] l : libs) {
            if (l[2] == null) continue;
            Path out = work.resolve("res").resolve(l[0]);
            // The entry's res path is replaced by the rewritten copy, so the compile step below
            // reads the rewritten files, not the unpacked originals.
            rewritten += rewriteRes(Paths.get(l[2]), out, macros, maxApi, newerAttrs);
            l[2] = out.toString();
        }

        // 3. app res copy
        Path appResOut = work.resolve("res").resolve("_app");
        Files.createDirectories(appResOut);
        if (Files.isDirectory(appRes)) copyTree(appRes, appResOut);
        // With no rjava argument, this map is empty and no stable ids file is written.
        Map<String, Long> handIds = handR != null ? parseRJava(handR) : Map.of();
        Map<String, String> resNames = resourceNames(appResOut); // "type/mangled" -> real name (dots)
        Path stableIds = work.resolve("stable-ids.txt");
        if (handR != null) {
            StringBuilder st = new StringBuilder();
            for (Map.Entry<String, Long> e : handIds.entrySet()) {
                String type = e.getKey().substring(0, e.getKey().indexOf('/'));
                // A field with no declared name in the app's res keeps its field name, for example
                // an id created by @+id in a layout, which resourceNames does not collect.
                String name = resNames.getOrDefault(e.getKey(), e.getKey().substring(type.length() + 1));
                String id = String.format("0x%08x", e.getValue());
                // Writes one aapt2 stable-id line per hand-kept field, for example
                // pkg:string/app_name = 0x7f0e0001, so the linker gives that resource the same id.
                st.append(appPkg).append(':').append(type).append('/').append(name).append(" = ").append(id).append('\n');
            }
            Files.writeString(stableIds, st.toString());
        }

        // extra packages: every library with resources (its R.txt is non-empty)
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        for (String[] l : libs) {
            Path rtxt = work.resolve("aar").resolve(l[0]).resolve("R.txt");
            // A library gets an R class only when its R.txt has content and its package differs
            // from the app's; the linked set drops a package shared by two libraries and keeps
            // first-seen order.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && !l[1].equals(appPkg)) pkgs.add(l[1]);
        }
        Path apk = work.resolve("resources.ap_");
        Files.deleteIfExists(apk);
        List<String> cmd = new ArrayList<>();
        Path flat = work.resolve("flat");
        Files.createDirectories(flat);
        // compile: app last; link: -R overlays, a later one overrides an earlier one
        List<String> overlays = new ArrayList<>();
        List<String[]> rev = new ArrayList<>(libs);
        // After reversing, dependencies are compiled and listed as overlays before the libraries
        // that use them, and the app comes last, so with -R a later overlay wins on a clash.
        Collections.reverse(rev); // class path order lists dependents before dependencies
        for (String[] l : rev) {
            if (l[2] == null) continue;
            Path z = flat.resolve(l[0] + ".zip");
            run(List.of("aapt2", "compile", "--dir", l[2], "-o", z.toString()));
            overlays.add(z.toString());
        }
        Path appZ = flat.resolve("_app.zip");
        run(List.of("aapt2", "compile", "--dir", appResOut.toString(), "-o", appZ.toString()));
        overlays.add(appZ.toString());
        // --non-final-ids makes the R fields non-constant, and --auto-add-overlay lets an overlay
        // add resources absent from the base instead of only overriding them.
        cmd.addAll(List.of("aapt2", "link", "-o", apk.toString(), "-I", fw, "--manifest", manifest.toString(),
                "--java", gen.toString(), "--non-final-ids", "--auto-add-overlay",
                "--output-text-symbols", work.resolve("R.txt").toString()));
        if (handR != null) cmd.addAll(List.of("--stable-ids", stableIds.toString()));
        if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        for (String o : overlays) cmd.addAll(List.of("-R", o));
        run(cmd);

        // 4. the app's R: compare with the hand-kept one, then drop it
        if (appPkg != null) {
            // The generated R.java sits under the package path, for example a.b gives
            // gen/a/b/R.java.
            Path genR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
            if (handR != null && Files.exists(genR)) {
                Map<String, Long> got = parseRJava(genR);
                List<String> bad = new ArrayList<>();
                for (Map.Entry<String, Long> e : handIds.entrySet())
                    if (!e.getValue().equals(got.get(e.getKey())))
                        bad.add(e.getKey() + " hand=" + hex(e.getValue()) + " aapt=" + (got.get(e.getKey()) == null ? "missing" : hex(got.get(e.getKey()))));
                System.out.println("[android-res] hand-kept R ids: " + handIds.size() + ", differing from the linked table: " + bad.size());
                for (String b : bad) System.out.println("[android-res]   " + b);
                // With strictIds left at false, differences are only printed and the run goes on.
                if (!bad.isEmpty() && Boolean.parseBoolean(arg("strictIds", "false")))
                    throw new IllegalStateException("hand-kept R.java ids differ from the linked resource table");
                // Deleting it leaves the hand-kept R.java as the only app R class to compile; the
                // library R files stay.
                Files.delete(genR);
            }
        }

        // 5. Robolectric binary resources config
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_resource_apk", apk.toString());
        // With no assets directory, this points at work/assets, which the next line creates empty
        // so that the path exists.
        p.setProperty("android_merged_assets", (Files.isDirectory(assets) ? assets : work.resolve("assets")).toString());
        Files.createDirectories(work.resolve("assets"));
        if (appPkg != null) p.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidRes.java"); }
        // The R package count adds one for the app package to the extra library packages.
        System.out.printf("[android-res] aapt2: %d AARs (%d test-only), %d library res dirs (%d files rewritten), %d R packages, %d ms%n",
                mainAars.size(), testAars.size(), libs.stream().filter(l -> l[2] != null).count(), rewritten, pkgs.size() + 1,
                System.currentTimeMillis() - t0);
    }

    static String hex(long v) { return String.format("0x%08x", v); }

    static List<Path> readCp(Path f) throws IOException {
        List<Path> r = new ArrayList<>();
        if (!Files.exists(f)) return r;
        // Entries are separated by the platform path separator, and blank ones are dropped; a
        // missing class path file gives an empty list, so that set of AARs is skipped.
        for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) r.add(Paths.get(s.trim()));
        return r;
    }

    static String aarName(Path aar) { // ~/.m2/.../<group dirs>/<artifact>/<version>/<artifact>-<version>.aar
        Path ver = aar.getParent(), art = ver.getParent();
        // Joins the group's last directory and the file name without .aar: .../org/lib/V/lib-V.aar
        // gives org.lib-V, which names the AAR's unpack and res directories.
        return art.getParent().getFileName() + "." + aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    static String[] unpackAar(Path aar, Path work, Path classesOut) throws IOException {
        String name = aarName(aar);
        Path dir = work.resolve("aar").resolve(name);
        unzip(aar, dir, null);
        Files.createDirectories(classesOut);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        // classes.jar is copied first and then the libs jars in sorted order, so a later jar's
        // entry replaces an earlier one of the same name; each jar's manifest is left out.
        for (Path j : jars) unzip(j, classesOut, n -> !n.equals("META-INF/MANIFEST.MF"));
        String pkg = "";
        Path m = dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
            // The package is taken from the manifest's package attribute, or stays empty when
            // there is none.
            Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
            if (mm.find()) pkg = mm.group(1);
        }
        Path res = dir.resolve("res");
        boolean hasRes = false;
        // A res tree with directories but no files counts as having no resources, and gives null.
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { hasRes = s.anyMatch(Files::isRegularFile); }
        return new String[]{name, pkg, hasRes ? res.toString() : null};
    }

    interface NameFilter { boolean keep(String n); }

    static void unzip(Path zip, Path dest, NameFilter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // A null filter keeps every entry; directory entries are skipped because parent
                // directories are created per file.
                if (e.isDirectory() || (f != null && !f.keep(e.getName()))) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside dest, such as ../x, is not written.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Matches a whole definition, including the whitespace before it, across lines; the lazy body
     * stops at the first closing tag, capturing the name and the body.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Takes the API level from a -vN qualifier that ends the name or is followed by another
     * qualifier, for example values-night-v8 gives 8.
     */
    static final Pattern API_DIR = Pattern.compile("-v(\\d+)(?=-|$)");

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files in values directories, including qualified ones such as values-v21,
            // are searched for macros.
            for (Path p : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static int rewriteRes(Path res, Path out, Map<String, String> macros, int maxApi, List<String> newerAttrs) throws IOException {
        int changed = 0;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path p : files) {
            String dirName = p.getParent().getFileName().toString();
            Matcher v = API_DIR.matcher(dirName);
            // With maxApi 29, values-v31 is skipped and values-v28 is copied; directories without
            // -vN are always copied.
            if (v.find() && Integer.parseInt(v.group(1)) > maxApi) continue; // e.g. color-v31, values-v31, values-v34
            Path q = out.resolve(res.relativize(p).toString());
            Files.createDirectories(q.getParent());
            // Non-XML files such as images are copied unchanged.
            if (!p.toString().endsWith(".xml")) { Files.copy(p, q); continue; }
            String t = Files.readString(p, StandardCharsets.UTF_8), o = t;
            if (t.contains("<macro")) t = MACRO.matcher(t).replaceAll("");
            for (int i = 0; i < 10 && t.contains("@macro/"); i++)
                t = MACRO_REF.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            for (String na : newerAttrs) // keeps the field name <Styleable>_android_<attr> that library code reads
                t = t.replace("<attr name=\"android:" + na + "\"/>", "<attr name=\"android_" + na + "\" format=\"float\"/>");
            // Counts files whose text was changed by any rewrite, for the summary line.
            if (!t.equals(o)) changed++;
            Files.writeString(q, t, StandardCharsets.UTF_8);
        }
        return changed;
    }

    static final Pattern R_CLASS = Pattern.compile("static final class (\\w+)");
    /**
     * Matches int fields with hex values, final or not; int[] fields do not match.
     */
    static final Pattern R_FIELD = Pattern.compile("public static (?:final )?int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);");

    static Map<String, Long> parseRJava(Path f) throws IOException {
        Map<String, Long> r = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(f)) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find()) { type = c.group(1); continue; }
            Matcher m = R_FIELD.matcher(line);
            // Each field is keyed by the nearest class line above it, as in string/app_name;
            // styleable fields are dropped, and the TreeMap sorts keys, so the stable ids file
            // comes out in key order.
            if (m.find() && type != null && !type.equals("styleable")) r.put(type + "/" + m.group(1), Long.decode(m.group(2)));
        }
        return r;
    }

    // names declared in the app's res, keyed "type/name_with_dots_as_underscores" (R field names)
    static Map<String, String> resourceNames(Path res) throws IOException {
        Map<String, String> r = new HashMap<>();
        if (!Files.isDirectory(res)) return r;
        Pattern el = Pattern.compile("<(string|color|dimen|style|bool|integer|item|attr|declare-styleable|plurals|array|string-array|integer-array)\\b([^>]*)>");
        Pattern nameA = Pattern.compile("\\bname=\"([^\"]+)\""), typeA = Pattern.compile("\\btype=\"([^\"]+)\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The directory's base type is the part before the first dash, for example
                // drawable-hdpi gives drawable.
                String dir = p.getParent().getFileName().toString().split("-")[0];
                if (dir.equals("values") && p.toString().endsWith(".xml")) {
                    Matcher m = el.matcher(Files.readString(p));
                    while (m.find()) {
                        Matcher n = nameA.matcher(m.group(2));
                        // Names with a colon, such as android:textColor inside a style, refer to
                        // other packages and are skipped.
                        if (!n.find() || n.group(1).contains(":")) continue;
                        String type = m.group(1);
                        if (type.equals("item")) { Matcher ty = typeA.matcher(m.group(2)); if (!ty.find()) continue; type = ty.group(1); }
                        // string-array and integer-array fields live in R.array, so they share
                        // that type.
                        if (type.endsWith("-array")) type = "array";
                        // Styleables are skipped, matching parseRJava, which collects no styleable
                        // fields.
                        if (type.equals("declare-styleable")) continue;
                        r.put(type + "/" + n.group(1).replace('.', '_'), n.group(1));
                    }
                } else {
                    // The file name is cut at its first dot, so icon.9.png gives the key
                    // drawable/icon.
                    String fn = p.getFileName().toString().replaceAll("\\..*$", "");
                    r.put(dir + "/" + fn.replace('.', '_'), fn);
                }
            }
        }
        return r;
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to its end before waiting, so a process that writes much
        // output does not block.
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        for (String line : out.split("\n"))
            if (!line.isBlank() && !line.contains("generated id 'android:id/")) System.out.println("[" + cmd.get(0) + "] " + line);
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + rc);
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
