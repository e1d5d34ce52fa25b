/*
 * Checks the behaviour Function gives its subclasses: inserts reach the table collector unchanged,
 * ack and fail are dropped for tick rows, and acked and failed counters are cached per table. A
 * recording collector logs each call into calls. A Context fake counts the subsystem contexts
 * opened and returns Named counters whose text shows the counter name, context name and tags, so
 * equality checks reveal how each counter was built.
 */
package io.github.fenroria.api.punchline.java;

import io.github.fenroria.api.punchline.Out;
import io.github.fenroria.api.punchline.metrics.Counter;
import io.github.fenroria.api.punchline.metrics.MetricContext;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class FunctionTest {

    /** Every collector call, as "method" followed by its arguments. */
    private final List<List<Object>> calls = new ArrayList<>();
    /** How many subsystem contexts were opened. */
    private int opened;
    /**
     * The overrides are empty because the tests call only members that Function itself provides.
     */
    private final Function function = new Function() {
        @Override
        public void execute(Row row) {
        }

        @Override
        public void open() {
        }
    };

    FunctionTest() {
        // This wiring runs for each test, since JUnit builds a new instance per test method, so
        // calls and opened start empty every time.
        function.setTableCollector(new FunctionTableCollector() {
            @Override
            public void insert(Out out, Row anchor, List<Object> columnValues) {
                calls.add(List.of("insert", out, anchor, columnValues));
            }

            @Override
            public void insert(List<Out> outs, Row anchor, List<Object> columnValues) {
                calls.add(List.of("insert", outs, anchor, columnValues));
            }

            @Override
            public void ack(Row row) {
                calls.add(List.of("ack", row));
            }

            @Override
            public void fail(Row row) {
                calls.add(List.of("fail", row));
            }
        });
        function.setMetricContext(new Context("root"));
    }

    private class Context implements MetricContext {
        final String name;
        final Map<String, String> tags = new HashMap<>();

        Context(String name) {
            this.name = name;
        }

        @Override
        public MetricContext getNewSubsystemContext(String name) {
            opened++;
            // The new context starts with no tags and has no link to its parent, so a counter's
            // text shows only the tags added to that subsystem context.
            return new Context(name);
        }

        @Override
        public void addTag(String key, String value) {
            tags.put(key, value);
        }

        @Override
        public Counter getCounter(String name, String description, String unit) {
            // For example, counter "acked" from subsystem "dag_node_table" tagged table=a reads
            // "acked dag_node_table {table=a}".
            return new Named(name + " " + this.name + " " + tags);
        }
    }

    /**
     * Record equality on name lets assertEquals compare counters by that text.
     */
    private record Named(String name) implements Counter {
        @Override
        public void inc() {
        }
    }

    @Test
    void insertsReachTheCollectorAsGiven() {
        Row anchor = new Row(List.of("in"), false);
        Out out = new Out("a");
        List<Out> outs = List.of(out, new Out("b"));
        List<Object> values = List.of("x", 1);

        function.insert(out, anchor, values);
        function.insert(outs, anchor, values);

        // The list form arrives as a single call carrying the whole list, not as one call per Out.
        assertEquals(List.of(List.of("insert", out, anchor, values), List.of("insert", outs, anchor, values)), calls);
    }

    @Test
    void ackAndFailSkipTickRows() {
        Row data = new Row(List.of("in"), false);
        Row tick = new Row(List.of(), true);

        function.ack(tick);
        function.fail(tick);
        function.ack(data);
        function.fail(data);

        // Only the data row's calls are recorded, because the tick row produced none.
        assertEquals(List.of(List.of("ack", data), List.of("fail", data)), calls);
    }

    @Test
    void countersAreCreatedOncePerTableAndKeptApart() {
        Counter acked = function.getAckedCounter("a");
        Counter failed = function.getFailedCounterForTopic("a");

        // assertSame proves that the second lookup returns the cached counter rather than a new
        // one.
        assertSame(acked, function.getAckedCounter("a"));
        assertSame(failed, function.getFailedCounterForTopic("a"));
        assertEquals(new Named("acked dag_node_table {table=a}"), acked);
        assertEquals(new Named("failed dag_node_table {table=a}"), failed);
        assertEquals(new Named("acked dag_node_table {table=b}"), function.getAckedCounter("b"));
        // Three contexts were opened, one each for acked a, failed a and acked b. The repeated
        // lookups opened none.
        assertEquals(3, opened);
    }
}
