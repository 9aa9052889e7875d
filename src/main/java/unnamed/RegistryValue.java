package unnamed;

/**
 * A named value of a registry key.
 */
public interface RegistryValue extends RegistryEntry {
    String getName();
}
