package unnamed;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.util.GenericInstallPanel;

import java.awt.Toolkit;

/**
 * Runs the install on a separate thread and then posts a "next" event for the panel.
 */
public class InstallThread extends Thread {
  private final GenericInstallPanel panel;

  public InstallThread(GenericInstallPanel genericModePanel) {
    panel = genericModePanel;
	}

  /**
   * Runs the install and logs its status
   */
  public void run() {

    // Preset so the catch block has a status to add to if installSelf throws.
    IAStatus status = new IAStatus(GenericInstallPanel.getInstaller(panel), 95);
    try {
      status = GenericInstallPanel.getInstaller(panel).installSelf();

        GenericInstallPanel.setInstaller(panel, null);

    }
    catch (Throwable t) {
      status.addMessage(t.toString(), 97);
      if (status.getReportLevel() == -3) {
        status.setReportLevel(-2);
      }
      System.err.println("Exception running install action:\n    " + t);
      if (DebugMode.isEnabled()) {
        t.printStackTrace();
      }
      // The finally block still runs, so the status is logged and the next event posted on failure
      // too.
      return;

    } // end try...catch ()...
    finally {
      IAStatusLog.getInstance().addStatus(status);
      // Posted to the AWT event queue so the panel advances on the event thread.
      java.awt.event.ActionEvent nextEvent = new java.awt.event.ActionEvent(AAMgr.eventSource, java.awt.event.ActionEvent.ACTION_PERFORMED, "GenericInstallPanel: next");
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(nextEvent);
    } // end try...finally ()...
  }
}
