package io.github.fenroria.api.punchline.metrics;

/**
 * Metric context handed in by the runtime. Creates counters and sub contexts.
 */
public interface MetricContext {

    /**
     * Returns a new context for the given subsystem
     * @param name the subsystem name
     * @return A new metric context
     */
    MetricContext getNewSubsystemContext(String name);

    /**
     * Adds a tag to this context
     * @param key
     * @param value
     */
    void addTag(String key, String value);

    /**
     * Returns a counter
     * @param name
     * @param description
     * @param unit
     * @return A counter object
     */
    Counter getCounter(String name, String description, String unit);
}
