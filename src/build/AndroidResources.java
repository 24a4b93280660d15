import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run in generate-sources by exec-maven-plugin as a
 * single-file Java program: {@code java src/build/AndroidResources.java key=value ...}.
 *
 * <ol>
 *   <li>unpacks every AAR listed in {@code aarList} (written by dependency:build-classpath) into
 *       {@code aarsDir/NNN-name/} (maven-dependency-plugin has no unarchiver for "aar");
 *   <li>extracts each AAR's classes.jar and libs/*.jar into {@code classesDir} (target/classes), so
 *       that javac and surefire see them;
 *   <li>rewrites aapt2-only syntax in the AARs' res/ into its aapt v1 equivalent (lossless, see
 *       {@link #normalize});
 *   <li>runs Debian's aapt (v1) on the app's res/ plus every AAR's res/ (app first = highest
 *       priority, --auto-add-overlay) against framework-res.apk, writing the app's R.java into
 *       {@code genDir} and the resource APK (binary manifest + resources.arsc) to {@code apk};
 *   <li>writes an R.java for every AAR package with a non-empty R.txt, holding that library's symbols
 *       with the final ids (see {@link #writeLibraryRClasses}).
 * </ol>
 */
public class AndroidResources {
  private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String s : argv) {
      int eq = s.indexOf('=');
      if (eq < 0) {
        fail("arguments are key=value, got " + s);
      }
      a.put(s.substring(0, eq), s.substring(eq + 1));
    }
    Path aarList = path(a, "aarList");
    Path aarsDir = path(a, "aarsDir");
    Path classesDir = path(a, "classesDir");
    Path manifest = path(a, "manifest");
    Path appRes = path(a, "res");
    Path assets = a.containsKey("assets") ? path(a, "assets") : null;
    Path frameworkRes = path(a, "frameworkRes");
    Path genDir = path(a, "genDir");
    Path apk = path(a, "apk");
    Path work = apk.getParent();

    if (!Files.isRegularFile(frameworkRes)) {
      fail(frameworkRes + " not found: apt-get install -y aapt android-framework-res");
    }
    String list = Files.readString(aarList).trim();
    List<Path> aars = new ArrayList<>();
    if (!list.isEmpty()) {
      for (String p : list.split(java.io.File.pathSeparator)) {
        aars.add(Paths.get(p));
      }
    }

    deleteTree(aarsDir);
    deleteTree(genDir);
    Files.createDirectories(aarsDir);
    Files.createDirectories(genDir);
    Files.createDirectories(classesDir);
    Files.createDirectories(work);
    Files.deleteIfExists(apk);

    List<Path> aarRes = new ArrayList<>();
    Map<String, List<Path>> libraryRTxt = new LinkedHashMap<>();
    Map<String, Path> extracted = new HashMap<>();
    List<String> duplicates = new ArrayList<>();
    int i = 0;
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarsDir.resolve(String.format("%03d-%s", i++, name));
      unzip(aar, dir, e -> true);
      try (Stream<Path> jars = Stream.concat(
          Stream.of(dir.resolve("classes.jar")),
          Files.isDirectory(dir.resolve("libs")) ? Files.list(dir.resolve("libs")) : Stream.empty())) {
        for (Path jar : (Iterable<Path>) jars::iterator) {
          if (Files.isRegularFile(jar) && jar.toString().endsWith(".jar")) {
            // like a class path, the first jar wins when two AARs ship the same class
            unzip(jar, classesDir, entry -> {
              if (!isClassPathEntry(entry) || entry.endsWith("/")) {
                return isClassPathEntry(entry);
              }
              Path prev = extracted.putIfAbsent(entry, jar);
              if (prev != null && entry.endsWith(".class")) {
                duplicates.add(entry + " in " + aarsDir.relativize(prev) + " and " + aarsDir.relativize(jar));
              }
              return prev == null;
            });
          }
        }
      }
      if (isNonEmptyDir(dir.resolve("res"))) {
        aarRes.add(dir.resolve("res"));
      }
      Path aarManifest = dir.resolve("AndroidManifest.xml");
      Path rTxt = dir.resolve("R.txt");
      // A library's code references its own R class only if it was compiled against resources.
      if (Files.isRegularFile(aarManifest) && Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        Matcher m = PACKAGE.matcher(Files.readString(aarManifest));
        if (m.find()) {
          libraryRTxt.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rTxt);
        }
      }
    }
    int rewritten = normalize(aarRes);
    if (!duplicates.isEmpty()) {
      Files.write(work.resolve("duplicate-classes.txt"), duplicates);
      System.out.println("[android] WARNING: " + duplicates.size() + " classes in more than one AAR (first kept),"
          + " see " + work.resolve("duplicate-classes.txt"));
    }

    List<String> cmd = new ArrayList<>(List.of(
        "aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(),
        "-I", frameworkRes.toString()));
    cmd.addAll(List.of("-J", genDir.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    if (assets != null && Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    cmd.add("-S");
    cmd.add(appRes.toString());
    for (Path res : aarRes) {
      cmd.add("-S");
      cmd.add(res.toString());
    }
    System.out.println("[android] " + aars.size() + " AARs, R for " + (libraryRTxt.size() + 1)
        + " packages, " + rewritten + " AAR resource files rewritten for aapt v1");
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    int rc = run(cmd);
    if (rc != 0) {
      fail("aapt failed with exit code " + rc + "; command in " + work.resolve("aapt-command.txt"));
    }
    List<String> missing = writeLibraryRClasses(work.resolve("R.txt"), libraryRTxt, genDir);
    // e.g. resources of the older dependency versions a library was built against (anim
    // fragment_open_enter of fragment 1.2 in navigation-ui's R.txt): no field, as with --extra-packages
    Files.write(work.resolve("r-symbols-not-merged.txt"), missing);
  }

  // ---------------------------------------------------------------------------------------------
  // library R classes

  /**
   * Writes one R.java per library package with just the symbols of that library's R.txt (what it was
   * compiled against), taking the final ids and styleable indexes from the app's R.txt written by
   * aapt. aapt's own --extra-packages would copy every symbol into every package (70 MB of source
   * for ~30 packages). Returns the symbols that are not in the merged resources.
   */
  static List<String> writeLibraryRClasses(Path appRTxt, Map<String, List<Path>> libraries, Path genDir)
      throws IOException {
    Map<String, String[]> symbols = new HashMap<>(); // "type name" -> {javaType, value}
    for (String line : Files.readAllLines(appRTxt)) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) {
        symbols.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
      }
    }
    List<String> missing = new ArrayList<>();
    for (Map.Entry<String, List<Path>> lib : libraries.entrySet()) {
      Map<String, Map<String, String[]>> byType = new java.util.TreeMap<>();
      for (Path rTxt : lib.getValue()) {
        for (String line : Files.readAllLines(rTxt)) {
          String[] f = line.split(" ", 4);
          if (f.length < 3) {
            continue;
          }
          String[] s = symbols.get(f[1] + " " + f[2]);
          if (s == null) {
            missing.add(lib.getKey() + ".R." + f[1] + "." + f[2]);
            continue;
          }
          byType.computeIfAbsent(f[1], k -> new java.util.TreeMap<>()).put(f[2], s);
        }
      }
      StringBuilder java = new StringBuilder();
      java.append("/* generated from R.txt by src/build/AndroidResources.java */\n")
          .append("package ").append(lib.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, Map<String, String[]>> t : byType.entrySet()) {
        java.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
            .append(t.getKey()).append("() {}\n");
        for (Map.Entry<String, String[]> e : t.getValue().entrySet()) {
          java.append("    public static final ").append(e.getValue()[0]).append(' ').append(e.getKey())
              .append(" = ").append(e.getValue()[1]).append(";\n");
        }
        java.append("  }\n");
      }
      java.append("}\n");
      Path out = genDir.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java);
    }
    return missing;
  }

  // ---------------------------------------------------------------------------------------------
  // aapt2-only syntax -> aapt v1

  private static final Pattern ID_TAG =
      Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  private static final Pattern ANDROID_ATTR_TAG =
      Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>");
  private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  private static final Pattern FRACTION_DIMEN =
      Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  private static final Pattern MACRO =
      Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /**
   * Lossless rewrites of aapt2-era resource XML that aapt v1 rejects. In values*:
   * <ul>
   *   <li>{@code <id name="x"/>} becomes {@code <item type="id" name="x"/>} ("Found tag id where item
   *       is expected");
   *   <li>a {@code format} on a framework attribute re-declared in a styleable is dropped ("Attribute
   *       "android:translationX" has already been defined");
   *   <li>{@code <dimen name="x">30%</dimen>} becomes {@code <item type="dimen" format="fraction" ...>}
   *       ("Fraction types not allowed");
   *   <li>{@code <macro>} definitions are removed and every {@code @macro/x} is replaced by its value,
   *       which is what aapt2 does at compile time ("Found tag macro where item is expected").
   * </ul>
   * Elsewhere (layouts, menus, colors...): a forward reference {@code "@id/x"} becomes
   * {@code "@+id/x"} ("No resource found that matches the given name"). Returns the number of files
   * changed.
   */
  static int normalize(List<Path> resDirs) throws IOException {
    List<Path> files = new ArrayList<>();
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.walk(res, 2)) {
        s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).forEach(files::add);
      }
    }
    Map<Path, String> text = new LinkedHashMap<>();
    Map<String, String> macros = new HashMap<>();
    for (Path f : files) {
      String xml = Files.readString(f);
      text.put(f, xml);
      if (isValues(f) && xml.contains("<macro")) {
        Matcher m = MACRO.matcher(xml);
        while (m.find()) {
          macros.put(m.group(1), m.group(2).trim());
        }
      }
    }
    int changed = 0;
    for (Map.Entry<Path, String> e : text.entrySet()) {
      Path f = e.getKey();
      String xml = e.getValue();
      String out = xml;
      if (isValues(f)) {
        out = ID_TAG.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
        Matcher m = ANDROID_ATTR_TAG.matcher(out);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
          m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
        }
        m.appendTail(sb);
        out = sb.toString();
        out = FRACTION_DIMEN.matcher(out)
            .replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        if (out.contains("<macro")) {
          out = MACRO.matcher(out).replaceAll("");
        }
      } else {
        out = out.replace("\"@id/", "\"@+id/");
      }
      if (out.contains("@macro/")) {
        out = inlineMacros(out, macros, f);
      }
      if (!out.equals(xml)) {
        Files.writeString(f, out);
        changed++;
      }
    }
    return changed;
  }

  private static String inlineMacros(String xml, Map<String, String> macros, Path f) {
    for (int depth = 0; xml.contains("@macro/"); depth++) {
      if (depth > 10) {
        throw new IllegalStateException("macro cycle in " + f);
      }
      Matcher m = MACRO_REF.matcher(xml);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) {
          throw new IllegalStateException("unknown @macro/" + m.group(1) + " in " + f);
        }
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      xml = sb.toString();
    }
    return xml;
  }

  private static boolean isValues(Path f) {
    return f.getParent().getFileName().toString().startsWith("values");
  }

  // ---------------------------------------------------------------------------------------------

  /** Runs a command, dropping libandroidfw's "ResourceType W" noise from its output. */
  private static int run(List<String> cmd) throws Exception {
    Process p;
    try {
      p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      fail("cannot run aapt (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
      return -1;
    }
    try (BufferedReader r = new BufferedReader(
        new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        if (!line.startsWith("ResourceType W") && !line.isBlank()) {
          System.out.println(line);
        }
      }
    }
    return p.waitFor();
  }

  private static Path path(Map<String, String> args, String key) {
    String v = args.get(key);
    if (v == null || v.isEmpty()) {
      fail("missing argument " + key + "=...");
    }
    return Paths.get(v);
  }

  private static boolean isClassPathEntry(String name) {
    String n = name.toUpperCase();
    return !(n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/") && (n.endsWith(".SF")
        || n.endsWith(".RSA") || n.endsWith(".DSA") || n.endsWith(".EC")));
  }

  private static void unzip(Path zip, Path dest, Predicate<String> filter) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
      ZipEntry e;
      while ((e = zin.getNextEntry()) != null) {
        if (!filter.test(e.getName())) {
          continue;
        }
        Path out = root.resolve(e.getName()).normalize();
        if (!out.startsWith(root)) {
          throw new IOException("bad entry " + e.getName() + " in " + zip);
        }
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  private static boolean isNonEmptyDir(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) {
      return false;
    }
    try (DirectoryStream<Path> s = Files.newDirectoryStream(dir)) {
      return s.iterator().hasNext();
    }
  }

  private static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) {
      return;
    }
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
        Files.delete(p);
      }
    }
  }

  private static void fail(String msg) {
    System.err.println("[android] ERROR: " + msg);
    System.exit(1);
  }
}
