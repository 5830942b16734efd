package base;

/**
 * Empty base of the legacy classes and the eager singletons. It declares no members.
 */
public abstract class LegacyBase {
}
