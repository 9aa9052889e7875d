/*
 * Tests the installer's thread classes. InstallThread runs the panel's installer, logs an IAStatus
 * and posts a "GenericInstallPanel: next" action. PreflightThread reruns its check after
 * OutOfMemoryError. LifeCycleThread runs its work under a given name and priority. The listener
 * adapters push progress and status into a LifeCycleManager, and BackgroundTaskThread runs the
 * pending BackgroundTask.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.util.GenericInstallPanel;
import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class InstallThreadsTest {
    /**
     * Synchronized because the event dispatch thread adds to it while the test thread clears and
     * reads it.
     */
    private static final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void watchEventQueue() {
        // The pushed queue records the command of each ActionEvent and then dispatches it as
        // usual, so the test can see what the install thread posted.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new EventQueue() {
            protected void dispatchEvent(AWTEvent event) {
                if (event instanceof ActionEvent) {
                    commands.add(((ActionEvent) event).getActionCommand());
                }
                super.dispatchEvent(event);
            }
        });
    }

    /** Runs the panel's install thread; returns the status it logged once its event is dispatched. */
    private static IAStatus install(GenericInstallPanel panel) throws Exception {
        commands.clear();
        Thread thread = new InstallThread(panel);
        thread.start();
        thread.join();
        // An empty invokeAndWait returns only after events queued before it are dispatched, so the
        // posted action is recorded before the assertion.
        EventQueue.invokeAndWait(() -> { });
        assertEquals(Collections.singletonList("GenericInstallPanel: next"), commands);
        List statuses = IAStatusLog.getInstance().getStatuses();
        // The last logged status is taken to be the one from this install.
        return (IAStatus) statuses.get(statuses.size() - 1);
    }

    @Test
    public void installRunsLogsClearsThePanelAndGoesNext() throws Exception {
        GenericInstallPanel panel = new GenericInstallPanel(new Installer());
        // A normal run is expected to log level -3 and to clear the panel's installer.
        assertEquals(-3, install(panel).getReportLevel());
        assertNull(GenericInstallPanel.getInstaller(panel));
    }

    @Test
    public void failedInstallRaisesTheLevelAndKeepsThePanelsInstaller() throws Exception {
        Installer failing = new Installer() {
            public IAStatus installSelf() {
                throw new IllegalStateException("disk full");
            }
        };
        GenericInstallPanel panel = new GenericInstallPanel(failing);
        IAStatus status = install(panel);
        // A throwing installSelf gives level -2 with the exception text in the status, and the
        // installer stays on the panel.
        assertEquals(-2, status.getReportLevel());
        assertTrue(status.toString().contains("java.lang.IllegalStateException: disk full"));
        assertSame(failing, GenericInstallPanel.getInstaller(panel));
    }

    @Test
    public void preflightIsRetriedAfterOutOfMemory() throws Exception {
        // A one-element array lets the lambda update the counter.
        final int[] tries = {0};
        Thread thread = new PreflightThread(() -> {
            // Fails on tries one and two, so three calls prove there were two retries after
            // OutOfMemoryError.
            if (++tries[0] < 3) {
                throw new OutOfMemoryError("test");
            }
        });
        thread.start();
        thread.join();
        assertEquals(3, tries[0]);
    }

    @Test
    public void lifeCycleThreadsAndListenersReachTheManager() throws Exception {
        LifeCycleManager manager = new LifeCycleManager();
        final List<String> seen = new ArrayList<String>();
        Thread thread = new LifeCycleThread(manager,
                () -> seen.add(Thread.currentThread().getName() + " " + Thread.currentThread().getPriority()), "lifecycle");
        thread.start();
        thread.join();
        // "lifecycle 10" shows that the work ran on the thread named lifecycle at priority 10.
        assertEquals(Collections.singletonList("lifecycle 10"), seen);

        new LifeCycleEventListener(manager).onEvent(new LifeCycleEvent(40, "copying"));
        assertEquals("40 copying", manager.getProgress() + " " + manager.getStatus());
        LifeCycleProgressListener progress = new LifeCycleProgressListener(manager);
        progress.onStep(new ProgressEvent(70, "linking"));
        assertEquals("70 linking", manager.getProgress() + " " + manager.getStatus());
        progress.onFinish(new ProgressEvent(100, "done"));
        assertTrue(LifeCycleManager.isFinished());

        // The task is set once but two BackgroundTaskThreads run. execute clears the task on first
        // use, so only one "background" entry appears, making two entries in total.
        BackgroundTask.setTask(() -> seen.add("background"));
        for (int i = 0; i < 2; i++) {
            thread = new BackgroundTaskThread(manager);
            thread.start();
            thread.join();
        }
        assertEquals("background", seen.get(1));
        assertEquals(2, seen.size());
    }
}
