package app.jca;

/**
 * An entity that exposes its JCA context.
 */
public interface HasJcaContext<T extends JcaContext> {
    /**
     * Implementations return their context typed as T, which is bound to JcaContext.
     */
    T getJCAContext();
}
