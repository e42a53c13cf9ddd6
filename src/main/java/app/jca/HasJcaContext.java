package app.jca;

import com.nimbusds.jose.jca.JCAContext;

/**
 * An entity that exposes its JCA context.
 */
public interface HasJcaContext<T extends JCAContext> {
    /**
     * Implementations return their context typed as T, which is bound to JCAContext.
     */
    T getJCAContext();
}
