// AndroidBuild: the Android build step, run by exec-maven-plugin in generate-sources (BUILD-NOTES §1b, §3):
//   java build-tools/AndroidBuild.java basedir=DIR package=PKG minSdk=N targetSdk=N extraRPackages=a.b:c.d
// 1. target/app-src (test-src) = src/main/java (src/test/kotlin, src/test/java) less the files named in left-out.txt
//    (hard links, rebuilt every run);
// 2. each AAR copied by maven-dependency-plugin (target/aars/{main,test}): classes.jar + libs/*.jar into
//    target/classes (test: target/test-classes); res/, AndroidManifest.xml, R.txt, assets/ into
//    target/aar/<group>/<artifact>/, res rewritten for Debian's aapt v1; stamp files make re-runs incremental;
// 3. app + library manifests merged into target/android/AndroidManifest.xml;
// 4. one aapt link of src/main/res + every library res -> target/android/{resources.ap_,R.txt,r-app};
// 5. R classes in target/generated-sources/android-r: the app's (aapt -J), one per library package (the
//    symbols of its R.txt, ids of the linked table), and full-table ones for extraRPackages;
// 6. Robolectric's com/android/tools/test_config.properties in target/test-classes.
import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The steps share the static paths, package and script stamp that main sets first, so every helper
 * assumes main has already run its opening lines. Outputs are written through write and link, so
 * files whose content has not changed keep their timestamps.
 */
public class AndroidBuild {
  /**
   * These are the namespace URIs of the android: and tools: attributes. The manifest parser is
   * namespace-aware, so attributes are read, set and stripped by URI rather than by prefix.
   */
  static final String A = "http://schemas.android.com/apk/res/android", TOOLS = "http://schemas.android.com/tools";
  static Path base, target, android, gen;
  /**
   * This holds the modification time of this script. It goes into every AAR stamp, so editing the
   * script forces each AAR to be unpacked again.
   */
  static String pkg, scriptStamp;

  /**
   * Each unpacked AAR has an artifact id, a scope flag (true for the test scope) and dir, which is
   * where its resources, manifest and R.txt are placed.
   */
  record Aar(Path file, String artifact, boolean test, Path dir) {}
  /**
   * This is one R.txt entry; type is "styleable[]" for the int[] lines and the plain resource type
   * otherwise.
   */
  record Sym(String type, String name, String value) {}

  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument is split at its first '=', and a repeated key keeps its last value. An
    // argument with no '=' makes substring(0, -1) throw.
    for (String s : args) o.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
    base = Path.of(o.get("basedir")).toAbsolutePath();
    pkg = o.get("package");
    target = base.resolve("target");
    android = target.resolve("android");
    gen = target.resolve("generated-sources/android-r");
    scriptStamp = "" + Files.getLastModifiedTime(base.resolve("build-tools/AndroidBuild.java"));
    mirrorSources();
    List<Aar> aars = new ArrayList<>();
    for (String scope : List.of("main", "test")) {
      Path d = target.resolve("aars/" + scope);
      if (Files.isDirectory(d)) for (Path p : walk(d, ".aar")) {
        Path rel = d.relativize(p); // group/dirs/artifact/version/artifact-version.aar
        int n = rel.getNameCount();
        // For example, rel g1/g2/art/V/art-V.aar has 5 names, so n - 3 = 2. That gives group
        // "g1.g2" and artifact "art".
        String group = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.'), artifact = rel.getName(n - 3).toString();
        aars.add(new Aar(p, artifact, scope.equals("test"), target.resolve("aar").resolve(group).resolve(artifact)));
      }
    }
    for (Aar a : aars) unpack(a);
    Path extra = android.resolve("app-extra-res"), appRes = base.resolve("src/main/res");
    // The app's id declarations go into a separate extra res dir, so src/main/res is never
    // written. With no app res the file is still written, holding an empty resources element.
    write(extra.resolve("values/aapt1_ids.xml"), idsXml(Files.isDirectory(appRes) ? walk(appRes, ".xml") : List.of()));
    mergeManifests(o, aars);
    Path assets = android.resolve("assets");
    deleteTree(assets);
    for (Path d : Stream.concat(Stream.of(base.resolve("src/main/assets")), aars.stream().map(a -> a.dir.resolve("assets"))).toList())
      if (Files.isDirectory(d)) for (Path f : walk(d, "")) {
        Path to = assets.resolve(d.relativize(f).toString());
        if (!Files.exists(to)) link(f, to); // first wins: the app's own, then the libraries in order
      }
    Files.createDirectories(assets);
    // The order is fixed: aapt reads the merged manifest and the assets, and writeRClasses reads
    // the R.txt and r-app that aapt leaves in target/android.
    aapt(o, aars, appRes, extra);
    writeRClasses(aars, o.getOrDefault("extraRPackages", ""));
    write(target.resolve("test-classes/com/android/tools/test_config.properties"), String.join("\n",
        "android_merged_manifest=" + android.resolve("AndroidManifest.xml"), "android_merged_assets=" + assets,
        "android_resource_apk=" + android.resolve("resources.ap_"), "android_custom_package=" + pkg, ""));
  }

  // 1. target/app-src and target/test-src: the sources less the files that left-out.txt names (paths from the project root)
  static void mirrorSources() throws IOException {
    Path list = base.resolve("left-out.txt");
    Set<String> left = new HashSet<>();
    if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
      // A trailing " # comment" is cut off, and whole-line comments are skipped. Entries are
      // compared as '/'-separated paths from the project root.
      l = l.replaceFirst("\\s+#.*", "").trim();
      if (l.isEmpty() || l.startsWith("#")) continue;
      // A name that matches no file is only reported; it stays in the set.
      if (!Files.exists(base.resolve(l))) System.out.println("left-out.txt names a missing file: " + l);
      left.add(l);
    }
    mirror(left, target.resolve("app-src"), "src/main/java");
    mirror(left, target.resolve("test-src"), "src/test/kotlin", "src/test/java");
  }

  static void mirror(Set<String> left, Path out, String... dirs) throws IOException {
    // The mirror is deleted first so that files removed from the sources, or newly left out,
    // vanish from it.
    deleteTree(out);
    for (String d : dirs) {
      Path src = base.resolve(d);
      if (Files.isDirectory(src)) for (Path f : walk(src, "")) {
        String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
        // Both test dirs feed one tree. If the same relative path appears twice, the second
        // createLink fails on the existing file, and the copy with REPLACE_EXISTING makes the
        // later dir win.
        if (!left.contains(rel)) link(f, out.resolve(src.relativize(f).toString()));
      }
    }
  }

  // 2. AARs
  static void unpack(Aar a) throws IOException {
    Path stamp = a.dir.resolve(".stamp");
    // The signature is the AAR's path, size and mtime plus the script stamp. Any change to one of
    // them re-unpacks the AAR.
    String sig = a.file + " " + Files.size(a.file) + " " + Files.getLastModifiedTime(a.file) + " " + scriptStamp;
    if (Files.exists(stamp) && Files.readString(stamp).equals(sig)) return;
    // Only the resource dir is cleared here. Classes already extracted into target/classes or
    // test-classes stay, and are overwritten entry by entry.
    deleteTree(a.dir);
    Path classes = target.resolve(a.test ? "test-classes" : "classes");
    try (ZipFile z = new ZipFile(a.file.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        // For res entries, the second path part is the qualifier dir. For example,
        // res/values-v31/values.xml gives "values-v31", which tooNew rejects.
        if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) unjar(z.getInputStream(e), classes, a.artifact);
        else if (n.matches("(res|assets)/.*|AndroidManifest\\.xml|R\\.txt") && !(n.startsWith("res/") && tooNew(n.split("/")[1])))
          try (InputStream in = z.getInputStream(e)) { write(a.dir.resolve(n), in.readAllBytes()); }
      }
    }
    if (Files.isDirectory(a.dir.resolve("res"))) sanitizeRes(a.dir.resolve("res"));
    // The stamp is written last, so an unpack that throws midway is redone on the next run.
    write(stamp, sig);
  }

  static void unjar(InputStream in, Path out, String artifact) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // Directories, module-info classes, the jar manifest and signature files are skipped. All
      // other entries overwrite what earlier jars wrote at the same path.
      if (e.isDirectory() || n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
      byte[] b = z.readAllBytes();
      Path p = out.resolve(n);
      // Two artifacts shipping different META-INF/x.kotlin_module files would overwrite each
      // other. The second is therefore written as META-INF/<artifact>-x.kotlin_module instead.
      if (n.matches("META-INF/[^/]+\\.kotlin_module") && Files.exists(p) && !Arrays.equals(Files.readAllBytes(p), b))
        p = p.resolveSibling(artifact + "-" + p.getFileName());
      write(p, b);
    }
  }

  // res folders for API 30+ only (aapt v1 + the API 29 framework table cannot link them)
  static boolean tooNew(String dir) {
    // Every '-'-separated qualifier of the form v<number> is tested. "values-night-v31" and
    // "values-v30" count as too new; "drawable-v21" does not.
    return Arrays.stream(dir.split("-")).anyMatch(q -> q.matches("v\\d+") && Integer.parseInt(q.substring(1)) >= 30);
  }

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*"), MACRO_REF = Pattern.compile("@macro/([\\w.]+)"),
      ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*\"android:[^>]*>"), ID_REF = Pattern.compile("@\\+?id/([\\w.]+)");

  // aapt2-only syntax -> aapt v1 (BUILD-NOTES §3), plus values/aapt1_ids.xml declaring every id the res mentions
  static void sanitizeRes(Path res) throws IOException {
    List<Path> xml = walk(res, ".xml");
    Map<String, String> macros = new HashMap<>();
    // All macro definitions of the whole res tree are collected before any rewrite, so a reference
    // in one file can resolve to a macro defined in another.
    for (Path f : xml) for (Matcher m = MACRO.matcher(Files.readString(f)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
    for (Path f : xml) {
      String s = Files.readString(f), t = MACRO.matcher(s).replaceAll("");
      // References are resolved for up to 5 rounds, so macros that refer to macros expand. An
      // unknown name is replaced by itself and stays in the text.
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) t = replace(MACRO_REF, t, m -> macros.getOrDefault(m.group(1), m.group()));
      // This drops lStar attributes and their attr/item entries. It also turns <id name=.../> into
      // an id item and a dimen whose value ends in '%' into a dimen item.
      t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "").replaceAll("<(attr|item) name=\"android:lStar\"\\s*(/>|>[^<]*</item>)", "")
          .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
          .replaceAll("<dimen(\\s[^>]*)>([^<]*%)</dimen>", "<item type=\"dimen\"$1>$2</item>");
      t = replace(ANDROID_ATTR, t, m -> m.group().replaceAll("\\s+format=\"[^\"]*\"", ""));
      // Files are rewritten only when something changed, which keeps their timestamps for the aapt
      // input hash.
      if (!t.equals(s)) Files.writeString(f, t);
    }
    write(res.resolve("values/aapt1_ids.xml"), idsXml(xml));
  }

  static String idsXml(List<Path> xml) throws IOException {
    Set<String> ids = new TreeSet<>();
    // The TreeSet sorts and de-duplicates, so "@+id/title" and "@id/title" in any files yield one
    // "title" item.
    for (Path f : xml) for (Matcher m = ID_REF.matcher(Files.readString(f)); m.find(); ) ids.add(m.group(1));
    return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
        + ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n";
  }

  // 3. manifest merge
  static void mergeManifests(Map<String, String> o, List<Aar> aars) throws Exception {
    // The app manifest is the base document. Library entries are imported into it, and the app's
    // own entries are never replaced.
    Document doc = parse(base.resolve("src/main/AndroidManifest.xml"));
    Element root = doc.getDocumentElement(), app = first(root, "application");
    if (!root.hasAttribute("package")) root.setAttribute("package", pkg);
    if (app == null) app = (Element) root.appendChild(doc.createElement("application"));
    if (first(root, "uses-sdk") == null) { // as AGP writes it; Robolectric reads the targetSdkVersion
      Element sdk = (Element) root.insertBefore(doc.createElement("uses-sdk"), root.getFirstChild());
      sdk.setAttributeNS(A, "android:minSdkVersion", o.get("minSdk"));
      sdk.setAttributeNS(A, "android:targetSdkVersion", o.get("targetSdk"));
    }
    Map<String, Element> seen = new HashMap<>();
    Set<String> removed = new HashSet<>();
    // The app's own entries are passed with a null parent, so add only registers them in seen; it
    // does not move or copy them.
    for (Element e : children(root)) add(null, e, pkg, seen, removed);
    for (Element e : children(app)) add(null, e, pkg, seen, removed);
    for (Aar a : aars) {
      Path m = a.dir.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lib = parse(m).getDocumentElement(), la = first(lib, "application");
      String lp = lib.getAttribute("package");
      // Library top-level entries other than application and uses-sdk go under the app's manifest
      // root, ahead of its application element.
      for (Element e : children(lib)) if (!e.getTagName().matches("application|uses-sdk")) add(root, e, lp, seen, removed);
      if (la != null) for (Element e : children(la)) add(app, e, lp, seen, removed);
    }
    NodeList all = doc.getElementsByTagName("*");
    // The live NodeList is walked backwards. Removing an element then drops only nodes at later
    // indexes, which have already been visited.
    for (int i = all.getLength() - 1; i >= 0; i--) {
      Element e = (Element) all.item(i);
      // An element goes if it is marked tools:node="remove" itself or if any library marked its
      // key removed. Otherwise every tools-namespace attribute and the xmlns declaration holding
      // the tools URI are stripped.
      if (e.getAttributeNS(TOOLS, "node").equals("remove") || removed.contains(key(e))) e.getParentNode().removeChild(e);
      else for (int j = e.getAttributes().getLength() - 1; j >= 0; j--) {
        Attr at = (Attr) e.getAttributes().item(j);
        if (TOOLS.equals(at.getNamespaceURI()) || TOOLS.equals(at.getValue())) e.removeAttributeNode(at);
      }
    }
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(doc), new StreamResult(w));
    // The indenting transformer leaves blank lines where nodes were removed; this strips them.
    write(android.resolve("AndroidManifest.xml"), w.toString().replaceAll("(?m)^\\s*\n", ""));
  }

  // adds e (from a manifest of package p) under parent unless its tag+name is already there (app wins);
  // same-named components get the meta-data they lack; tools:node="remove" entries are dropped at the end
  static void add(Element parent, Element e, String p, Map<String, Element> seen, Set<String> removed) {
    if (e.getTagName().matches("activity|activity-alias|service|receiver|provider")) for (String at : List.of("name", "targetActivity")) {
      String n = e.getAttributeNS(A, at);
      // Relative component names are qualified with the manifest's package: ".Foo" and "Foo" both
      // become p + ".Foo", while "a.Foo" is kept. Doing this before key() makes app and library
      // keys comparable.
      if (!n.isEmpty() && (n.startsWith(".") || !n.contains("."))) e.setAttributeNS(A, "android:" + at, p + (n.startsWith(".") ? "" : ".") + n);
    }
    String k = key(e);
    if (parent == null) { seen.put(k, e); return; } // the app's own
    if (e.getAttributeNS(TOOLS, "node").equals("remove")) { removed.add(k); return; }
    // Only named entries are merged. An entry without android:name is always imported.
    Element old = e.hasAttributeNS(A, "name") ? seen.get(k) : null;
    // When the parent is the application element it holds no nested application, so
    // insertBefore(…, null) appends at the end.
    if (old == null) seen.put(k, (Element) parent.insertBefore(parent.getOwnerDocument().importNode(e, true), first(parent, "application")));
    else for (Element md : children(e)) {
      String mk = key(md);
      if (md.getAttributeNS(TOOLS, "node").equals("remove")) removed.add(mk);
      else if (md.getTagName().equals("meta-data") && children(old).stream().noneMatch(x -> key(x).equals(mk)))
        old.appendChild(old.getOwnerDocument().importNode(md, true));
    }
  }

  static String key(Element e) {
    String k = e.getTagName() + " " + e.getAttributeNS(A, "name");
    // Nested entries are keyed by their parent's key, so meta-data "m" inside activity "a.Main"
    // becomes "activity a.Main/meta-data m". Entries directly under manifest or application use
    // just tag and name.
    return e.getParentNode() instanceof Element p && !p.getTagName().matches("manifest|application") ? key(p) + "/" + k : k;
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f0 = DocumentBuilderFactory.newInstance();
    f0.setNamespaceAware(true);
    // The ${applicationId} placeholder is replaced by the app's package in every manifest read,
    // the libraries' included.
    String s = Files.readString(f).replace("${applicationId}", pkg);
    return f0.newDocumentBuilder().parse(new ByteArrayInputStream(s.getBytes("UTF-8")));
  }

  static Element first(Element e, String tag) { return children(e).stream().filter(c -> c.getTagName().equals(tag)).findFirst().orElse(null); }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) l.add(c);
    return l;
  }

  // 4. aapt link
  static void aapt(Map<String, String> o, List<Aar> aars, Path appRes, Path extra) throws Exception {
    // With -m, aapt writes the app's R under package dirs in r-app. --auto-add-overlay lets later
    // -S dirs add resources the earlier ones lack.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "--min-sdk-version", o.get("minSdk"), "--target-sdk-version", o.get("targetSdk"), "-M", android + "/AndroidManifest.xml",
        "-I", "/usr/share/android-framework-res/framework-res.apk", "-A", android + "/assets", "-J", android + "/r-app",
        "--output-text-symbols", android.toString(), "-F", android + "/resources.ap_"));
    // App res comes first, then the generated id file, then each library's res in AAR order.
    // Missing dirs are left out.
    for (Path r : Stream.concat(Stream.of(appRes, extra), aars.stream().map(a -> a.dir.resolve("res"))).toList())
      if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
    // The exact command is saved so that a failed link can be rerun by hand.
    write(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // inputs unchanged since the last successful link: skip it
    StringBuilder in = new StringBuilder(String.join(" ", cmd));
    // The file after each -S, -A or -M flag is walked, and each file's path, mtime and size goes
    // into the hash. Walking the -M manifest yields that file alone.
    for (int i = 0; i < cmd.size(); i++) if (cmd.get(i).matches("-[SAM]")) for (Path f : walk(Path.of(cmd.get(i + 1)), ""))
      in.append('\n').append(f).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append(' ').append(Files.size(f));
    String inputs = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(in.toString().getBytes("UTF-8")));
    Path done = android.resolve("aapt-inputs.sha256");
    // The link is skipped only if the hash matches and resources.ap_ still exists.
    if (Files.exists(done) && Files.readString(done).equals(inputs) && Files.exists(android.resolve("resources.ap_"))) return;
    // The old hash is removed before linking, so a failed link is never taken as up to date.
    Files.deleteIfExists(done);
    deleteTree(android.resolve("r-app"));
    Files.createDirectories(android.resolve("r-app"));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // The merged output is read to the end before waitFor, so a full pipe cannot stall aapt. On
    // failure the output is printed and the build exits with status 1.
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) { System.err.println(out + "aapt failed: see " + android.resolve("aapt-command.txt")); System.exit(1); }
    write(done, inputs);
  }

  // 5. R classes
  static final Set<Path> generated = new HashSet<>();

  static void writeRClasses(List<Aar> aars, String extraPackages) throws IOException {
    Map<String, Sym> table = new LinkedHashMap<>();
    // The linked table maps "type/name" to the final ids. It keeps R.txt order and is the source
    // of every value written below.
    for (Sym s : readR(android.resolve("R.txt"))) table.put(s.type + "/" + s.name, s);
    Path appR = android.resolve("r-app");
    if (!hasR(pkg)) for (Path f : walk(appR, ".java")) writeGen(gen.resolve(appR.relativize(f).toString()), Files.readAllBytes(f));
    Map<String, List<Sym>> libs = new TreeMap<>();
    for (Aar a : aars) {
      Path m = a.dir.resolve("AndroidManifest.xml"), rtxt = a.dir.resolve("R.txt");
      if (!Files.exists(m) || !Files.exists(rtxt)) continue;
      Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
      // Each library's package comes from a regex on its raw manifest. AARs sharing a package pool
      // their symbols, and writeR later de-duplicates them by type and name.
      if (pm.find()) libs.computeIfAbsent(pm.group(1), k -> new ArrayList<>()).addAll(libSymbols(readR(rtxt), table));
    }
    Set<String> extra = new TreeSet<>(Arrays.asList(extraPackages.split(":")));
    // Splitting an empty string yields [""], which would otherwise name a package.
    extra.remove("");
    for (var e : libs.entrySet()) if (!extra.contains(e.getKey())) writeR(e.getKey(), e.getValue(), "");
    for (String p : extra) writeR(p, table.values(), "final ");
    // Every file under gen not recorded by writeGen on this run is deleted; directories are left.
    if (Files.isDirectory(gen)) for (Path f : walk(gen, "")) if (!generated.contains(f)) Files.delete(f); // stale ones
  }

  /**
   * The path is recorded even when write finds the content unchanged, so it is not taken as stale.
   */
  static void writeGen(Path f, Object content) throws IOException { generated.add(f); write(f, content); }

  // a library's symbols with the linked ids; styleables rebuilt like AGP (attrs sorted by id, framework attrs kept)
  static List<Sym> libSymbols(List<Sym> lib, Map<String, Sym> table) {
    List<Sym> out = new ArrayList<>();
    for (int i = 0; i < lib.size(); i++) {
      Sym s = lib.get(i);
      if (!s.type.equals("styleable[]")) {
        // A plain symbol is kept only if the linked table has it, and its value comes from the
        // table. Styleable index entries are skipped here because they are rebuilt below.
        if (!s.type.equals("styleable") && table.containsKey(s.type + "/" + s.name)) out.add(table.get(s.type + "/" + s.name));
        continue;
      }
      if (!table.containsKey("styleable[]/" + s.name)) continue;
      String[] vals = s.value.replaceAll("[{} ]", "").split(",");
      TreeMap<Long, String> attrs = new TreeMap<>(); // id -> index field suffix
      for (; i + 1 < lib.size() && lib.get(i + 1).type.equals("styleable") && lib.get(i + 1).name.startsWith(s.name + "_"); i++) {
        String field = lib.get(i + 1).name.substring(s.name.length() + 1);
        // The index value picks this field's id from the library's own array. A non-zero id
        // outside the 0x7f top byte is kept as a framework attr; other fields take the linked id
        // of attr/<field>, or are dropped if none exists.
        long v = Long.decode(vals[Integer.parseInt(lib.get(i + 1).value)]);
        Sym attr = table.get("attr/" + field);
        if (v != 0 && v >>> 24 != 0x7f) attrs.put(v, field);
        else if (attr != null) attrs.put(Long.decode(attr.value), field);
      }
      out.add(new Sym("styleable[]", s.name, attrs.keySet().stream().map(v -> String.format("0x%x", v)).collect(Collectors.joining(", ", "{ ", " }"))));
      int n = 0;
      // Indexes are renumbered in id order. For example, Foo_b = 0 and Foo_a = 1 with linked
      // attr/a = 0x7f030005 and attr/b = 0x7f030009 give Foo = { 0x7f030005, 0x7f030009 }, Foo_a =
      // 0 and Foo_b = 1.
      for (String field : attrs.values()) out.add(new Sym("styleable", s.name + "_" + field, "" + n++));
    }
    return out;
  }

  static void writeR(String p, Collection<Sym> syms, String fin) throws IOException {
    if (p.equals(pkg) || hasR(p)) return;
    Map<String, Map<String, Sym>> byType = new TreeMap<>();
    // Both "styleable" and "styleable[]" fold into one styleable class. Keying by type plus name
    // drops duplicates, with the last one winning.
    for (Sym s : syms) byType.computeIfAbsent(s.type.replace("[]", ""), k -> new LinkedHashMap<>()).put(s.type + s.name, s);
    StringBuilder b = new StringBuilder("package " + p + ";\n\npublic final class R {\n");
    byType.forEach((type, m) -> {
      b.append("  public static final class ").append(type).append(" {\n");
      for (Sym s : m.values())
        b.append("    public static ").append(fin).append(s.type.endsWith("[]") ? "int[] " : "int ").append(s.name).append(" = ").append(s.value).append(";\n");
      b.append("  }\n");
    });
    writeGen(gen.resolve(p.replace('.', '/') + "/R.java"), b.append("}\n").toString());
  }

  // a package whose R (or R$x) is kept in the sources gets none generated
  static boolean hasR(String p) throws IOException {
    Path d = target.resolve("app-src").resolve(p.replace('.', '/'));
    // Only the package directory itself is listed, not its subdirectories.
    try (Stream<Path> s = Files.isDirectory(d) ? Files.list(d) : Stream.empty()) {
      return s.anyMatch(f -> f.getFileName().toString().matches("R(\\$.*)?\\.java"));
    }
  }

  // R.txt lines: "int type name 0x7f..." / "int[] styleable Name { 0x.., .. }" -> Sym(type or "styleable[]", name, value)
  static List<Sym> readR(Path f) throws IOException {
    List<Sym> l = new ArrayList<>();
    for (String line : Files.readAllLines(f)) {
      // Splitting into at most 4 parts keeps an array value with spaces whole. Lines with fewer
      // than 4 words are ignored.
      String[] w = line.split(" ", 4);
      if (w.length == 4) l.add(new Sym(w[0].equals("int[]") ? "styleable[]" : w[1], w[2], w[3]));
    }
    return l;
  }

  // file helpers
  static List<Path> walk(Path d, String suffix) throws IOException {
    // A suffix of "" keeps every regular file, and sorting gives the same order on every run.
    try (Stream<Path> s = Files.walk(d)) { return s.filter(p -> Files.isRegularFile(p) && p.toString().endsWith(suffix)).sorted().toList(); }
  }

  static void link(Path from, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    // If hard linking fails for any reason, including an existing target, the file is copied over
    // the target instead.
    try { Files.createLink(to, from); } catch (IOException | UnsupportedOperationException e) { Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING); }
  }

  static void write(Path f, Object content) throws IOException {
    byte[] b = content instanceof byte[] x ? x : content.toString().getBytes("UTF-8");
    // Identical content is not rewritten, which keeps its timestamp and so keeps the aapt input
    // hash and later compile steps stable.
    if (Files.exists(f) && Arrays.equals(Files.readAllBytes(f), b)) return;
    Files.createDirectories(f.getParent());
    Files.write(f, b);
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse order deletes children before their directories.
    try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p); }
  }

  static String replace(Pattern p, String s, Function<MatchResult, String> f) {
    // quoteReplacement makes any '$' or '\' in the computed text literal.
    return p.matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
  }
}
