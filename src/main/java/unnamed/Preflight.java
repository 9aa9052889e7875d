package unnamed;

/**
 * A check that the engine runs before installing; PreflightThread runs it.
 */
public interface Preflight {
    void perform();
}
