package io.github.fenroria.api.punchline.metrics;

/**
 * A metric counter.
 */
public interface Counter {

    /**
     * Increments the counter by one
     */
    void inc();
}
