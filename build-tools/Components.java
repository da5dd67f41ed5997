/*
 * Loads each top-level class under the class directory whose name starts with one of the given
 * prefixes, without initializing it. For every public concrete class assignable to an Activity,
 * Service, BroadcastReceiver, ContentProvider or Application base, it prints a sorted "tag class"
 * line. Subclasses of the dialog base activity also get a "dialog" line when that class loads.
 * Classes that fail to load are reported on stderr and skipped.
 */
import java.io.*; import java.nio.file.*; import java.util.*; import java.net.*; import java.lang.reflect.Modifier;
/** Lists the app's concrete Application/Activity/Service/BroadcastReceiver/ContentProvider classes among the compiled
 * classes (and, as "dialog", the activities extending activity.BaseActivityDialog); run by gen-manifest.py.
 * usage: java -cp <classes:android-all:...> Components.java DIR_OF_APP_CLASSES PREFIX... */
public class Components {
  public static void main(String[] a) throws Exception {
    Path root = Path.of(a[0]);
    ClassLoader cl = Components.class.getClassLoader();
    String[] kinds = {"android.app.Activity", "android.app.Service", "android.content.BroadcastReceiver", "android.content.ContentProvider", "android.app.Application"};
    String[] tags = {"activity", "service", "receiver", "provider", "app"};
    Class<?>[] ks = new Class<?>[5];
    // Passing false runs no static initializers. A platform class missing from the classpath ends
    // the run.
    for (int i = 0; i < 5; i++) ks[i] = Class.forName(kinds[i], false, cl);
    Class<?> dialog = null;
    try { dialog = Class.forName("com.melnevex.tunwalai.android.activity.BaseActivityDialog", false, cl); } catch (Throwable t) { }
    List<String> out = new ArrayList<>();
    try (var s = Files.walk(root)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        String rel = root.relativize(p).toString();
        // Names containing '$' are skipped, which drops nested and anonymous classes.
        if (!rel.endsWith(".class") || rel.contains("$")) continue;
        String name = rel.substring(0, rel.length() - 6).replace('/', '.');
        // With no prefixes given, no class matches.
        boolean ok = false; for (int i = 1; i < a.length; i++) ok |= name.startsWith(a[i]);
        if (!ok) continue;
        try {
          Class<?> c = Class.forName(name, false, cl);
          if (Modifier.isAbstract(c.getModifiers()) || !Modifier.isPublic(c.getModifiers())) continue;
          // A class can get several tags.
          for (int i = 0; i < 5; i++) if (ks[i].isAssignableFrom(c)) out.add(tags[i] + " " + name);
          if (dialog != null && dialog.isAssignableFrom(c)) out.add("dialog " + name);
        } catch (Throwable t) { System.err.println("skip " + name + ": " + t); }
      }
    }
    Collections.sort(out); out.forEach(System.out::println);
  }
}
