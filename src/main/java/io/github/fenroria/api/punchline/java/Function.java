package io.github.fenroria.api.punchline.java;

import io.github.fenroria.api.exceptions.ConfigurationException;
import io.github.fenroria.api.punchline.Node;
import io.github.fenroria.api.punchline.Out;
import io.github.fenroria.api.punchline.metrics.Counter;
import io.github.fenroria.api.punchline.metrics.MetricContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for java functions. Inputs and outputs are tables made of rows.
 * Rows are inserted, acked and failed through the table collector.
 */
public abstract class Function extends Node {

    /**
     * Counters are created lazily, one per table name, and reused on later calls. The maps are
     * plain HashMaps with no locking.
     */
    private final Map<String, Counter> ackedCounterPerTopic = new HashMap<>();
    private final Map<String, Counter> failedCounterPerTopic = new HashMap<>();

    protected MetricContext metricContext;
    protected String persistentId;
    /**
     * Set by setTableCollector. insert, ack and fail dereference it without a null check.
     */
    private FunctionTableCollector tableCollector;


    /**
     * Returns an acked counter for the given table
     * @param table
     * @return A counter object
     */
    protected Counter getAckedCounter(String table) {
        // metricContext must be set before the first call, or this throws NullPointerException.
        // Each new table gets its own "dag_node_table" subsystem context tagged with the table
        // name.
        if (!ackedCounterPerTopic.containsKey(table)) {
            MetricContext mc = metricContext.getNewSubsystemContext("dag_node_table");
            mc.addTag("table", table);
            ackedCounterPerTopic.put(table, mc.getCounter("acked", "the number of written table records", "num"));
        }

        return ackedCounterPerTopic.get(table);
    }

    /**
     * Returns a failed counter for the given table
     * @param table
     * @return A counter object
     */
    protected Counter getFailedCounterForTopic(String table) {
        // Same lazy creation as getAckedCounter, kept in a separate map so one table can hold both
        // an acked and a failed counter.
        if (!failedCounterPerTopic.containsKey(table)) {
            MetricContext mc = metricContext.getNewSubsystemContext("dag_node_table");
            mc.addTag("table", table);
            failedCounterPerTopic.put(table, mc.getCounter("failed", "the number of written table records", "num"));
        }

        return failedCounterPerTopic.get(table);
    }

    /**
     * processes an incoming row
     * @param row the row to be processed
     */
    public abstract void execute(Row row);

    /**
     * open the function
     *
     * @throws IOException
     */
    public abstract void open() throws IOException, ConfigurationException;

    /**
     * Writes to a table
     *
     * @param out the output table to write into
     * @param anchor the anchor row for the output rows
     * @param columnValues the column values to insert
     */
    public final void insert(Out out, Row anchor, List<Object> columnValues) {
        tableCollector.insert(out, anchor, columnValues);
    }

    /**
     * Writes a new row into the output tables
     * @param outs
     * @param anchor
     * @param columnValues
     */
    public final void insert(List<Out> outs, Row anchor, List<Object> columnValues) {
        tableCollector.insert(outs, anchor, columnValues);
    }

    /**
     * Acknowledges the given row. Tick rows are ignored.
     *
     * @param row the input row to be acknowledged
     */
    public final void ack(Row row) {
        // Tick rows never reach the collector. The method is final, so subclasses cannot skip this
        // check.
        if (row.isTickRow()) {
            return;
        }
        tableCollector.ack(row);
    }

    /**
     * Fails the given row. Tick rows are ignored.
     * @param row
     */
    public final void fail(Row row) {
        if (row.isTickRow()) {
            return;
        }
        tableCollector.fail(row);
    }

    /**
     * Set the table collector
     * @param tableCollector
     */
    public void setTableCollector(FunctionTableCollector tableCollector) {
        this.tableCollector = tableCollector;
    }

    /**
     * Set the persistent id
     * @param persistentId
     */
     public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }

    /**
     * Set the metric context
     * @param metricContext
     */
    public void setMetricContext(MetricContext metricContext) {
        this.metricContext = metricContext;
    }

}
