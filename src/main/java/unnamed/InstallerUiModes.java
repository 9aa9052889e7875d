package unnamed;

/**
 * The installer's UI modes; the index into UI_MODE_NAMES is the mode number, 0 meaning no mode chosen yet.
 */
public interface InstallerUiModes {
    String[] UI_MODE_NAMES = {"NONE", "AWT", "SWING", "CONSOLE", "SILENT"};
}
