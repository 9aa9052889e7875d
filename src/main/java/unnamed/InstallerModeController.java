package unnamed;

import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.util.IACommandLineParser;
import com.zerog.ia.installer.util.ReplayVariableManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * This class contains utility methods involving configuring the right installer mode and contents. The InstallerModeController evaluates the command line input to determine what kind of installer is going to be displayed (if any) and also filters out the properties which are fed to the installer as input using the "-f " option.
 */
public class InstallerModeController implements InstallerUiModes {
  private static Properties properties = new Properties();
  /**
   * 0 means no mode chosen yet. After setUiModeFromCommandLine runs, it holds 1 to 4.
   */
  private static int uiMode = 0;
  private static int requestedMode = 0;
  /**
   * While true, setRequestedMode records the request but leaves uiMode as it is.
   */
  private static boolean uiModeFixed = false;
  private static boolean unattended = false;
  private static boolean lockFileChecked = false;
  private static String installerName = null; // Read once from the lock file.
  private static String installerDirectory = null; // Read once from the lock file.

  public static void processIACommandLineOptions(String[] commandLineArguments) {

    String mode = null;  // Pull UI Mode specification from command line; null while none is given.

    try {
      IACommandLineParser commandLine = null;
      String propertiesFileName = null;

      // Check to determine whether we have command line arguments at all.
      if (commandLineArguments.length > 0) {
        boolean showHelp = false;

        // Check for '-help' or '/help' first.
        for (int i = 0; i < commandLineArguments.length; i++) {
          if ("-help".equalsIgnoreCase(commandLineArguments[i]) || "/help".equalsIgnoreCase(commandLineArguments[i])) {
            showHelp = true;
          }
        }

        // Extract remaining command line arguments using the command line parser.
        commandLine = new IACommandLineParser(commandLineArguments, "m:i:f:l:r:?:ud");
        String replayFileName = commandLine.getParameter("r");
        // An empty -r value turns on replay recording without changing the output file.
        if (replayFileName != null) {
          ReplayVariableManager.getInstance().setEnabled(true);
          if (!replayFileName.equals("")) {
            ReplayVariableManager.getInstance().setOutputFile(replayFileName);
          }
        }

        String locale = commandLine.getParameter("l");
        if (locale != null) {
          System.out.println("locale being set to: " + locale);
          // A properties file loaded further down goes into the same map and can replace this
          // "locale" entry, which getLocale reads.
          properties.put("locale", locale);
          LocaleManager.setLocale(new Locale(locale, ""));
        }

        // -help or -? prints a help message and then quits
        if (commandLine.getParameter("?") != null) {
          showHelp = true;
        }
        // Exits with status 0 before any properties file is read.
        if (showHelp) {

          printUsage(false);
          System.exit(0);

          try {
            Thread.sleep(1000);
          } catch (Throwable t) {
          }
          while (true);

        }

        propertiesFileName = commandLine.getParameter("f");
        System.err.println("propertiesFileName = " + propertiesFileName);

        unattended = commandLine.getParameter("u") != null;

        if (commandLine.getParameter("d") != null) {
          System.getProperties().put("lax.debug.all", "true");
        }
      }

      // If the un-attended mode option is not on, but there is no install progress action,
      // then set unattended mode true.
      if (!unattended) {
        unattended = !Action.isFound("InstallProgressAction");
      }

      File propertiesFile = null;

      // Check to see if the command line options point to a valid installer properties file.
      if (propertiesFileName != null) {
        propertiesFile = new File(propertiesFileName);
        if (!propertiesFile.exists() || propertiesFile.isDirectory()) {
          String directory = getInstallerDirectory();
          String fullPath = directory + File.separator + propertiesFileName;
          propertiesFile = new File(fullPath);
          if (!propertiesFile.exists() || propertiesFile.isDirectory()) {
            propertiesFile = null;
          }
        }
      }

      if (propertiesFile == null) {
        // No valid properties file specified, check to see if the general installer
        // properties file was included with the installer.  If so, set Properties
        // and process as if '-f <filename>' was included as a command line argument.

        String propertiesLocation = getInstallerDirectory() + File.separator;
        System.err.println("Default properties location = " + propertiesLocation);
        // installer.properties is checked before <NameOfInstaller>.properties, and only the first
        // one found is loaded.
        String fullPath = propertiesLocation + "installer" + ".properties";
        propertiesFile = new File(fullPath);

        if (!propertiesFile.exists() || propertiesFile.isDirectory()) {
          // Installer properties file doesn't exist.  Attempt to
          // load <NameOfInstaller>.properties file.
          fullPath = propertiesLocation + getInstallerName() + ".properties";
          propertiesFile = new File(fullPath);
          if (!propertiesFile.exists() || propertiesFile.isDirectory()) {
            propertiesFile = null;
          }
        }
      }

      if (propertiesFile != null) {

        // Properties file found: its UI mode is used unless '-i' is given.
        // Command line properties, '-Dxxx=yyy', are still honored.

        String specifiedMode = loadPropertiesFile(propertiesFile);
        // specifiedMode is null when the file names neither UI property. Passing that null on
        // makes setUiModeFromCommandLine treat the mode as not given, so it stays unfixed. It is
        // "" when the file could not be read.
        if (commandLine == null || commandLine.getParameter("i") == null) mode = specifiedMode;
      } else {
        // It doesn't appear that there is a good properties file present so just use the commandLine args
        if (commandLine != null) {
          // -m is only used when no properties file was found.
          if (commandLine.getParameter("m") != null) {
            mode = commandLine.getParameter("m");
          }
        }
      }

      if (commandLine != null) {
        // If user specified UI mode with -i overwrite
        if (commandLine.getParameter("i") != null) {
          mode = commandLine.getParameter("i");
        }
        // Copied after the properties file was loaded, so a -D value replaces a file value with
        // the same key.
        copyProperties(commandLine.getProperties(), properties);
      }
    }
    catch (IllegalArgumentException e) {
      // the arguments on the command line contain illegal values
      printUsage(true);
      System.exit(-1);

      try {
        Thread.sleep(1000);
      } catch (Throwable t) {
      }
      while (true);

    } // End try...catch IllegalArgumentException

    setUiModeFromCommandLine(mode);
  }

  private static void printUsage(boolean errorPresent) {
    String appName = getInstallerName();
    if (appName == null) {
      appName = System.getProperty("lax.application.name");
    }
    String appLabel = appName == null ? "<NameOfInstaller>" : appName;
    if (errorPresent) {
      ConsoleOutput.out.println("Command Line Arguments contain illegal values.");
      ConsoleOutput.out.println();
    }
    ConsoleOutput.out.println("Usage: " + appLabel + " [-f <path_to_installer_properties_file> | -options]");
    ConsoleOutput.out.println("            (to execute the installer)");
    ConsoleOutput.out.println();
    ConsoleOutput.out.println("where options include:");
    ConsoleOutput.out.println("    -?");
    ConsoleOutput.out.println("            show this help text");
    ConsoleOutput.out.println("    -i [awt | swing | console | silent]");
    ConsoleOutput.out.println("            specify the user interface mode for the installer");
    ConsoleOutput.out.println("    -D<name>=<value>");
    ConsoleOutput.out.println("            specify installer properties");
    ConsoleOutput.out.println();
    ConsoleOutput.out.println("notes:");
    ConsoleOutput.out.println("    1. the path to the installer properties file may be either absolute,");
    ConsoleOutput.out.println("       or relative to the directory in which the installer resides.");
    ConsoleOutput.out.println("    2. if an installer properties file is specified and exists, all other");
    ConsoleOutput.out.println("       command line options will be ignored.");
    ConsoleOutput.out.println("    3. if a properties file named either 'installer.properties' or ");
    ConsoleOutput.out.println("       <NameOfInstaller>.properties resides in the same directory as the");
    ConsoleOutput.out.println("       installer, it will automatically be used, overriding all other command");
    ConsoleOutput.out.println("       line options, unless the '-f' option is used to point to another valid");
    ConsoleOutput.out.println("       properties file.");
    ConsoleOutput.out.println("    4. if an installer properties file is specified but does not exist, the");
    ConsoleOutput.out.println("       default properties file, if present, will be used.  Otherwise, any");
    ConsoleOutput.out.println("       supplied command line options will be used, or if no additional");
    ConsoleOutput.out.println("       options were specified, the installer will be run using the default");
    ConsoleOutput.out.println("       settings.");
  }

  private static String loadPropertiesFile(File propertiesFile) {
    String mode = "";
    if (propertiesFile != null) {
      try {
        System.err.println("Installer PropertiesFile = " + propertiesFile.getAbsolutePath());
        try (FileInputStream fis = new FileInputStream(propertiesFile)) {
          properties.load(fis);
        }
        // After loading the new properties file, check to see if the
        // ia.installer.interface or INSTALLER_UI property is specified in it -- if so,
        // use the specified mode.
        mode = properties.getProperty("ia.installer.interface");
        if (mode == null) {
          mode = properties.getProperty("INSTALLER_UI");
        }
        // Remove the UI mode properties so that getProperties() does not
        // return them.
        properties.remove("ia.installer.interface");
        properties.remove("INSTALLER_UI");
      }
      catch (FileNotFoundException fnf) {
        System.err.println("The installer properties file was not found.  Using installer defaults.");
      }
      catch (IOException ioe) {
        System.err.println("Error loading the installer properties file.  Using installer defaults.");
      }
    }
    return mode;
  }

  // While the UI mode is fixed, setRequestedMode() does not change it.
  private static void setUiModeFixed(boolean fixed) {
    uiModeFixed = fixed;
  }

  /**
   * A null mode means none was given: the mode is left unfixed, and on Unix the
   * lax.installer.unix.ui.default property is used. Any non-null value, even "", fixes it. uiMode
   * is not reset first, so an unrecognised name keeps any mode already set. If it is still 0, the
   * mode is unfixed and the best available one is picked.
   */
  private static void setUiModeFromCommandLine(String mode) {
    logEvent("InstallerModeController::setInstallerUIModeFromCommandLineArgumens()", "mode=" + mode);

    if (mode == null) {// -i argument was not specified
      // reset uiModeFixed to ignore previously read mode strings
      setUiModeFixed(false);
      mode = "";

      if (PlatformInfo.isUnix) { // Unix system

        mode = System.getProperty("lax.installer.unix.ui.default", "");
        System.err.println("Unix Default UIMode is: " + mode);
      }
    } else { // -i argument was specified.  Always honor this setting.
      setUiModeFixed(true);
    }

    // Matching ignores case and surrounding spaces, e.g. " gui " becomes "GUI" and is then mapped
    // to the SWING name.
    String uiModeRequested = mode.trim().toUpperCase();

    // "GUI" is treated like the SWING mode name.
    if (uiModeRequested.equals("GUI")) {
      uiModeRequested = UI_MODE_NAMES[2];
    }

    // Assign the correct UI Mode
    if (uiModeRequested.equals(UI_MODE_NAMES[2])) {
      uiMode = pickAvailableUiMode();
    } else if (uiModeRequested.equals(UI_MODE_NAMES[1])) {
      // On Mac OS Server an AWT request becomes mode 2, the SWING index.
      if (PlatformInfo.isMacOSServer) {
        uiMode = 2;
      }

      else {
        uiMode = 1;
      }
    } else if (uiModeRequested.equals("TEXT") || uiModeRequested.equals(UI_MODE_NAMES[3])) {
      uiMode = 3;
    } else if (uiModeRequested.equals(UI_MODE_NAMES[4])) {
      uiMode = 4;
    }
    System.err.print("UI Mode set to ");

    if (uiMode == 0) {    // If UI Mode is invalid based on above un-recognized string choose appropriate default.
      setUiModeFixed(false);
      uiMode = pickAvailableUiMode();
      System.err.print("Default - " + UI_MODE_NAMES[uiMode] + ".  ");
      if (!uiModeRequested.equals("")) {
        System.err.print("Specified UI '" + uiModeRequested + "' not recognized.");
      }
      System.err.println();
    }

    System.err.println("__________________________________________________________________________");
    System.err.println();
  }

  public static int getRequestedMode() {
    return requestedMode;
  }

  /**
   * The request is always recorded, even while the mode is fixed. Requests for 2, and for 1 on Mac
   * OS Server, go through pickAvailableUiMode so that an unusable Swing falls back to 1.
   */
  public static void setRequestedMode(int requestedMode) {
    InstallerModeController.requestedMode = requestedMode;
    if (!uiModeFixed) {
      if (uiMode != requestedMode) {
        // Assign the correct UI Mode
        if (requestedMode == 2) {
          uiMode = pickAvailableUiMode();
        } else if (PlatformInfo.isMacOSServer && requestedMode == 1) {
          uiMode = pickAvailableUiMode();
        } else {
          uiMode = requestedMode;
        }
      }
    } // if (!uiModeFixed)
  }// end setRequestedMode()

  /**
   * Returns 2 when SwingSupport.check completes, otherwise 1. Throwable is caught, so Errors as
   * well as exceptions cause the fallback.
   */
  private static int pickAvailableUiMode() {
    int mode = 2;
    try {
      SwingSupport.check();

    }
    catch (Throwable t) {
      System.err.println("'SWING' UI not supported by VM.  Reverting to AWT.");
      mode = 1;
    }
    return mode;
  }

  /**
   * Only the first line is read, as the installer's path. Its parent becomes installerDirectory,
   * and its file name without the last extension becomes installerName, e.g. "/tmp/setup.bin"
   * gives "/tmp" and "setup". Any failure leaves both null.
   */
  private static void readLockFile() {
    if (!lockFileChecked) {
      try {
        BufferedReader fileReader = new BufferedReader(new FileReader(LockFileLocator.getLockFile()));
        String currentWorkingDir = fileReader.readLine();
        fileReader.close();
        File currentDir = new File(currentWorkingDir);

        installerDirectory = currentDir.getParent();

        installerName = currentDir.getName();
        // Remove the file extension, if present
        int dotIndex = installerName.lastIndexOf(".");
        if (dotIndex != -1) {
          installerName = installerName.substring(0, dotIndex);
          System.err.println("seaFilename = " + installerName);
        }
      }
      catch (Exception e) {
        System.err.println("InstallerModeController: No lock file present.");
      }
    }
    // Set even after a failed read, so a missing lock file is tried only once.
    lockFileChecked = true;
  }

  /**
   * May return null when the lock file gave no name. printUsage then falls back to
   * lax.application.name.
   */
  private static String getInstallerName() {
    if (installerName == null) {
      readLockFile();
    }
    return installerName;
  }

  static String getInstallerDirectory() {
    if (installerDirectory == null) {
      readLockFile();
      // If we don't get the installer directory, the property file
      // detection will not work -- use the default working dir of the VM.
      // This means the installer will have to be run from where the
      // <NameOfInstaller>.properties and/or installer.properties files
      // reside.
      // The value is kept, so the same directory is returned each time.
      if (installerDirectory == null) {
        System.err.println("Extractor Directory Not Found, using 'user.dir'");
        installerDirectory = System.getProperty("user.dir");
      }
    }
    return installerDirectory;
  }

  public static int getUiMode() {
    return uiMode;
  }

  public static String getLocale() {
    return properties.getProperty("locale");
  }

  public static boolean isUnattended() {
    return unattended;
  }

  /**
   * Returns the shared object itself, so changes made by callers show up in getLocale.
   */
  public static Properties getProperties() {
    return properties;
  }

  /**
   * keys() lists only entries stored directly in source, so the defaults of source are not copied.
   */
  private static void copyProperties(Properties source, Properties target) {
    Enumeration propertyNames = source.keys();

    while (propertyNames.hasMoreElements()) {
      String name = (String) propertyNames.nextElement();
      target.put(name, source.get(name));
    }
  }

  public static void logEvent(String location, String message) {
  }

  /**
   * Only modes 3 and 4 count as non-graphical. A mode of 0, not yet set, counts as graphical.
   */
  public static boolean isGraphicalUi() {
    boolean isGraphicalUi = true;
    if ((uiMode == 3) || (uiMode == 4)) {
      isGraphicalUi = false;
    }
    return isGraphicalUi;
  }
}
