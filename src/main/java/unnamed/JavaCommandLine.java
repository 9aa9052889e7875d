/*
 * Builds one shell-style java launch command as a single string. The constructor reads debug,
 * extra-argument, heap and application settings from the given properties into per-category lists.
 * Callers then add classpath entries and set mainClass before calling buildCommand. buildCommand
 * joins everything in a fixed order: executable, JVM options, heap flags, extra args, classpath,
 * -D properties, main class, then application args.
 */
package unnamed;

import com.zerog.util.relaunchers.MacOSXRelauncher;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class JavaCommandLine {

  private String javaExecutable;
  private Vector classpathEntries;
  private Vector jvmArgs;
  private Vector heapArgs;
  private Vector extraArgs;
  public String mainClass;
  public String applicationName;
  public String applicationArgs;
  public String launchOption;

  private Properties systemProperties;

  private final MacOSXRelauncher relauncher;

  public JavaCommandLine(MacOSXRelauncher relauncher, Properties props) {
    this.relauncher = relauncher;

    // initDefaults must run before the add calls below, because it creates the vectors they append
    // to.
    this.initDefaults();

    if (props.getProperty("args.debug.location", "").length() > 0) {
      // The whole debug flag set is stored as one element; since buildCommand joins elements with
      // spaces, it still comes out as separate tokens.
      this.addJvmOption("-Xdebug -Xnoagent -Djava.compiler=NONE -Xrunjdwp:transport=dt_socket,server=n,address=" + props.getProperty("args.debug.location"));
    }

    if (props.getProperty("args.extra", "").length() > 0) {
      this.addExtraArg(props.getProperty("args.extra"));
    }

    // Values are plain integers in megabytes. 0 or absent adds no flag, and heap.max=512 gives "-Xmx512m".
    int min = 0;
    int max = 0;
    if (props.getProperty("heap.initial", "").length() > 0) {
      // A value with a suffix, such as "512m", makes parseInt throw NumberFormatException out of
      // the constructor.
      min = Integer.parseInt(props.getProperty("heap.initial"));
    }
    if (props.getProperty("heap.max", "").length() > 0) {
      max = Integer.parseInt(props.getProperty("heap.max"));
    }
    this.addHeapOptions(min, max);

    if (props.getProperty("application.name", "").length() > 0) {
      this.applicationName = props.getProperty("application.name");
    }

    if (props.getProperty("application.args", "").length() > 0) {
      this.applicationArgs = props.getProperty("application.args");
    }
  }

  private void initDefaults() {
    // For example, java.home "/opt/jre" with a "/" separator gives "/opt/jre/bin/java".
    this.javaExecutable = System.getProperty("java.home") + MacOSXRelauncher.fileSeparator + "bin" + MacOSXRelauncher.fileSeparator + "java";
    this.classpathEntries = new Vector();
    this.jvmArgs = new Vector();
    this.heapArgs = new Vector();
    this.extraArgs = new Vector();
    this.mainClass = "";
    this.applicationName = "installer";
    this.applicationArgs = "";
    this.launchOption = "";
    this.systemProperties = new Properties();
  }

  public void addClasspathEntry(String entry) {
    classpathEntries.addElement(entry);
  }

  public void addJvmOption(String option) {
    jvmArgs.addElement(option);
  }

  /**
   * A zero or negative size adds no flag, so min=0 and max=256 yields only "-Xmx256m".
   */
  public void addHeapOptions(int min, int max) {
    if (min > 0) {
      heapArgs.addElement("-Xms" + min + "m");
    }
    if (max > 0) {
      heapArgs.addElement("-Xmx" + max + "m");
    }
  }

  public void addExtraArg(String arg) {
    extraArgs.addElement(arg);
  }

  public String buildCommand() {

    Assertion.check("executable path required", javaExecutable.length() > 0);
    // initDefaults leaves mainClass empty, so callers must assign it before building.
    Assertion.check("must specify a main class", mainClass.length() > 0);
    StringBuffer command = new StringBuffer();

    command.append(javaExecutable);

    for (int i = 0; i < jvmArgs.size(); i++) {
      String arg = (String) jvmArgs.elementAt(i);
      command.append(" ").append(arg);
    }

    for (int i = 0; i < heapArgs.size(); i++) {
      String arg = (String) heapArgs.elementAt(i);
      command.append(" ").append(arg);
    }

    for (int i = 0; i < extraArgs.size(); i++) {
      String arg = (String) extraArgs.elementAt(i);
      command.append(" ").append(arg);
    }

    if (!classpathEntries.isEmpty()) {
      // Each quoted entry is followed by ":", so entries a.jar and b.jar give "-cp a.jar:b.jar:"
      // with a trailing colon.
      command.append(" -cp ");
      for (int i = 0; i < classpathEntries.size(); i++) {
        command.append(PlatformInfo.quote((String) classpathEntries.elementAt(i))).append(":");
      }
    }

    // Keys come out in Hashtable enumeration order, not the order they were added.
    for (Enumeration e = systemProperties.keys(); e.hasMoreElements();) {
      String key = (String) e.nextElement();
      command.append(" ").append("-D").append(PlatformInfo.quote(key)).append("=").append(PlatformInfo.quote(systemProperties.getProperty(key)));
    }

    command.append(" ").append(this.mainClass);
    // applicationArgs is appended raw and unquoted; its empty default leaves a trailing space.
    command.append(" ").append(this.applicationArgs);

    System.out.println("> " + command.toString());
    return command.toString();
  }

}
