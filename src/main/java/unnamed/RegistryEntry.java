package unnamed;

/**
 * An entry in a registry key's value list.
 */
public interface RegistryEntry {
}
