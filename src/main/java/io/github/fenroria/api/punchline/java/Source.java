package io.github.fenroria.api.punchline.java;

import io.github.fenroria.api.exceptions.ConfigurationException;
import io.github.fenroria.api.punchline.Node;
import io.github.fenroria.api.punchline.Out;
import io.github.fenroria.api.punchline.metrics.MetricContext;

import java.io.IOException;
import java.util.List;

/**
 * Base class for java source implementation. A source component has only output(s) and generates all rows from input raw data.
 */
public abstract class Source extends Node {

    protected MetricContext metricContext;
    /**
     * setTableCollector must run before start or any insert. Otherwise insert throws
     * NullPointerException, since the field is used without a null check.
     */
    protected SourceTableCollector tableCollector;

    /**
     * Start the source
     *
     * @throws IOException
     */
    public abstract void start() throws IOException, ConfigurationException;


    /**
     * Inserts the given values into the given table.
     * @param out
     * @param values
     * @param ctx
     */
    protected void insert(Out out, List<Object> values, Object ctx) {
        // Unlike Function.insert this is not final, so subclasses may override it. ctx is passed
        // through to the collector as given.
        tableCollector.insert(out, values, ctx);
    }

    /**
     * Inserts the given values into the given tables.
     * @param outs
     * @param values
     * @param ctx
     */
    protected void insert(List<Out> outs, List<Object> values, Object ctx) {
        tableCollector.insert(outs, values, ctx);
    }


    /**
     * Acknowledges the given context
     *
     * @param ctx the context to acknowledge
     */
    public abstract void ack(Object ctx);

    /**
     * Fails the given context
     * @param ctx
     */
    public abstract void fail(Object ctx);

    /**
     * Sets the table collector
     * @param tableCollector
     */
    public void setTableCollector(SourceTableCollector tableCollector) {
        this.tableCollector = tableCollector;
    }

    public void setMetricContext(MetricContext metricContext) {
        this.metricContext = metricContext;
    }

}
