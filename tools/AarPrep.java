// Build helper run by exec-maven-plugin at generate-sources (see pom.xml).
// Unpacks each AAR on the class path, copies its classes into target/classes (test-only AARs into
// target/test-classes), runs aapt over the app's and the AARs' resources to make R classes and the
// resource apk, and writes Robolectric's test_config.properties.
// Arguments: basedir runtimeAarPath testAarPath
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarPrep {
    public static void main(String[] args) throws Exception {
        // The base path is made absolute, so every path derived from it, including those written
        // into the config at the end, is absolute; a missing second or third argument becomes an
        // empty list through split.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        List<String> runtime = split(args.length > 1 ? args[1] : "");
        List<String> test = split(args.length > 2 ? args[2] : "");
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        // This list is the aapt command line built up across the run: each runtime AAR's res
        // folder is appended as another -S, then assets, extra packages and the output options are
        // added before it runs.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        Set<String> packages = new TreeSet<>();
        // Merging into a LinkedHashSet drops an AAR named in both lists and keeps first-seen
        // order; such an AAR is treated as runtime, because the checks below ask runtime.contains.
        Set<String> all = new LinkedHashSet<>(runtime);
        all.addAll(test);
        for (String aar : all) {
            Path file = Paths.get(aar);
            // Extraction folder name is the folder three levels above the file plus the file name
            // without .aar, e.g. repo/org/foo/bar/1.2/bar-1.2.aar gives foo_bar-1.2; a path with
            // fewer parent folders makes getParent return null here.
            Path dir = aars.resolve(file.getParent().getParent().getParent().getFileName() + "_"
                    + file.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(file, dir);
            Path into = runtime.contains(aar) ? classes : testClasses;
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzipClasses(jar, into);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path p : ds) unzipClasses(p, into);
                }
            }
            // Test-only AARs stop here: they add classes but no resources and no R package.
            if (!runtime.contains(aar)) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasEntries(res)) {
                aapt.add("-S");
                aapt.add(res.toString());
            }
            Path rtxt = dir.resolve("R.txt");
            // Only an AAR with a nonempty R.txt adds its manifest package, which is passed to aapt
            // as --extra-packages; the TreeSet keeps those names unique and sorted, and the
            // manifest must exist or readString throws.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            aapt.add("-A");
            aapt.add(assets.toString());
        }
        if (!packages.isEmpty()) {
            aapt.add("--extra-packages");
            aapt.add(String.join(":", packages));
        }
        aapt.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        // aapt output goes straight to the build console, and a nonzero exit stops the build
        // before the config is written.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The app keeps its own Manifest.java (the same constants): build it once.
        Files.deleteIfExists(gen.resolve("com/rj/xbyang/Manifest.java"));
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.rj.xbyang\n");
    }

    private static boolean hasEntries(Path dir) throws IOException {
        // Files.list holds the directory open, so the stream is closed by try-with-resources.
        try (java.util.stream.Stream<Path> s = Files.list(dir)) {
            return s.findAny().isPresent();
        }
    }

    /**
     * Only entries ending in .aar are kept, so an empty argument, which splits to one empty
     * string, gives an empty list.
     */
    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split(File.pathSeparator)) if (s.endsWith(".aar")) out.add(s);
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // An existing folder means an earlier run finished extracting it, so it is reused as is.
        if (Files.isDirectory(dir)) return;
        // Entries are written under a .tmp sibling and moved into place only after the whole
        // archive is read, so a run that fails midway leaves no folder and the next run extracts
        // again.
        Path tmp = dir.resolveSibling(dir.getFileName() + ".tmp");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = tmp.resolve(e.getName()).normalize();
                // An entry whose normalized path lands outside the temporary folder, such as one
                // with ../, is skipped.
                if (!out.startsWith(tmp)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.move(tmp, dir);
    }

    static void unzipClasses(Path jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped because parent folders are created per file, and
                // META-INF entries are not copied into the class output.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
