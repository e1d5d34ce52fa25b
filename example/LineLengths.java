/*
 * Reads standard input line by line and runs each line synchronously through a function that
 * either writes the line with its length or fails it if it is blank, then reports the ack or fail
 * back to the source. SourceCollector turns each source insert into a Row, records that row's ctx
 * in a map it shares with FunctionCollector, and calls the function directly. FunctionCollector
 * prints the writes and removes the ctx when the function acks or fails that same Row object.
 * Metrics and Count keep every counter created, so main can print them all at the end.
 */
import io.github.fenroria.api.punchline.Out;
import io.github.fenroria.api.punchline.java.Function;
import io.github.fenroria.api.punchline.java.FunctionTableCollector;
import io.github.fenroria.api.punchline.java.ReservedTables;
import io.github.fenroria.api.punchline.java.Row;
import io.github.fenroria.api.punchline.java.Source;
import io.github.fenroria.api.punchline.java.SourceTableCollector;
import io.github.fenroria.api.punchline.metrics.Counter;
import io.github.fenroria.api.punchline.metrics.MetricContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Example punchline: a source reads lines from standard input and a function writes each line
 * with its length. SourceCollector, FunctionCollector, Metrics, Count and main are a plain
 * stand-in for the punchline runtime, which is not part of this library.
 */
public class LineLengths {

    /**
     * Source: one row per input line, with its line number as ctx.
     */
    static class Lines extends Source {

        @Override
        public void start() throws IOException {
            // Input is read until readLine returns null at end of input. Each line is written and
            // acked or failed before the next is read, because insert calls the function on this
            // same thread.
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            int number = 0;
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                insert(new Out("lines"), List.of(line), ++number);
            }
        }

        @Override
        public void ack(Object ctx) {
            System.out.println("line " + ctx + " acked");
        }

        @Override
        public void fail(Object ctx) {
            System.out.println("line " + ctx + " failed");
        }
    }

    /**
     * Function: writes each line with its length, fails blank lines.
     */
    static class Lengths extends Function {

        /**
         * Each accepted line goes to both tables, and the collector prints it once per Out, so
         * "hello" prints "lengths [hello, 5]" and then the same values under the reserved
         * successes table's name.
         */
        private final List<Out> outs = List.of(new Out("lengths"), new Out(ReservedTables._PPF_SUCCESSES));

        @Override
        public void open() {
        }

        @Override
        public void execute(Row row) {
            // A tick row has no values, so reading get(0) would throw. Function.ack skips tick
            // rows, so nothing reaches the collector or the source.
            if (row.isTickRow()) {
                ack(row);
                return;
            }
            String line = (String) row.getValues().get(0);
            // isBlank is true both for an empty line and for whitespace only, so "   " is failed
            // rather than written with length 3.
            if (line.isBlank()) {
                fail(row);
                // The counter is looked up on every call but created once per table, so every
                // blank line increments the same counter.
                getFailedCounterForTopic("lengths").inc();
                return;
            }
            // Writing before acking matters, because the ack removes the row's ctx and reports it,
            // so output lines print before "line N acked". length() counts UTF-16 chars.
            insert(outs, row, List.of(line, line.length()));
            getAckedCounter("lengths").inc();
            ack(row);
        }
    }

    /**
     * Runtime stand-in: hands each source row to the function and remembers its ctx.
     */
    static class SourceCollector implements SourceTableCollector {

        private final Function function;
        /**
         * Keyed by Row, which does not override equals or hashCode, so a lookup matches only the
         * exact Row object built in insert and later passed to ack or fail.
         */
        private final Map<Row, Object> ctxPerRow;

        SourceCollector(Function function, Map<Row, Object> ctxPerRow) {
            this.function = function;
            this.ctxPerRow = ctxPerRow;
        }

        @Override
        public void insert(Out out, List<Object> values, Object ctx) {
            Row row = new Row(values, false);
            // The ctx must be stored before execute, because execute acks or fails within this
            // call and that removes the entry. Stored afterwards, the source would receive null.
            ctxPerRow.put(row, ctx);
            function.execute(row);
        }

        @Override
        public void insert(List<Out> outs, List<Object> values, Object ctx) {
            // Only the first output is passed on for the row.
            insert(outs.get(0), values, ctx);
        }
    }

    /**
     * Runtime stand-in: prints each insert and turns acks and fails into the source's.
     */
    static class FunctionCollector implements FunctionTableCollector {

        private final Source source;
        private final Map<Row, Object> ctxPerRow;

        FunctionCollector(Source source, Map<Row, Object> ctxPerRow) {
            this.source = source;
            this.ctxPerRow = ctxPerRow;
        }

        @Override
        public void insert(Out out, Row anchor, List<Object> columnValues) {
            System.out.println(out.getTable() + " " + columnValues);
        }

        @Override
        public void insert(List<Out> outs, Row anchor, List<Object> columnValues) {
            for (Out out : outs) {
                insert(out, anchor, columnValues);
            }
        }

        @Override
        public void ack(Row row) {
            // remove both fetches and drops the ctx, so the map holds only rows still in flight
            // and each ctx reaches the source once.
            source.ack(ctxPerRow.remove(row));
        }

        @Override
        public void fail(Row row) {
            source.fail(ctxPerRow.remove(row));
        }
    }

    /**
     * Runtime stand-in: a metric context that keeps its tags and every counter made.
     */
    static class Metrics implements MetricContext {

        private final Map<String, String> tags = new TreeMap<>();
        private final List<Count> counters;

        Metrics(List<Count> counters) {
            this.counters = counters;
        }

        @Override
        public MetricContext getNewSubsystemContext(String name) {
            // The name is ignored. The new context shares the counters list and starts with a copy
            // of this context's tags, so tags added to it do not leak back to the parent.
            Metrics context = new Metrics(counters);
            context.tags.putAll(tags);
            return context;
        }

        @Override
        public void addTag(String key, String value) {
            tags.put(key, value);
        }

        @Override
        public Counter getCounter(String name, String description, String unit) {
            // Count keeps a reference to this context's tag map, not a copy, so tags added after
            // the counter is made still show when it prints.
            Count counter = new Count(name, tags);
            counters.add(counter);
            return counter;
        }
    }

    /**
     * Runtime stand-in: a counter that keeps its name, tags and count.
     */
    static class Count implements Counter {

        private final String name;
        private final Map<String, String> tags;
        private long count;

        Count(String name, Map<String, String> tags) {
            this.name = name;
            this.tags = tags;
        }

        @Override
        public void inc() {
            count++;
        }

        @Override
        public String toString() {
            return name + " " + tags + " " + count;
        }
    }

    public static void main(String[] args) throws Exception {
        Lines source = new Lines();
        Lengths function = new Lengths();
        // Shared by both collectors: SourceCollector fills it and FunctionCollector empties it.
        Map<Row, Object> ctxPerRow = new HashMap<>();
        // Every context derived from metrics appends to this list, so it ends up holding each
        // counter the function created.
        List<Count> counters = new ArrayList<>();
        MetricContext metrics = new Metrics(counters);

        // Each collector needs the other node, so both nodes are built before either collector.
        source.setTableCollector(new SourceCollector(function, ctxPerRow));
        source.setMetricContext(metrics);
        function.setTableCollector(new FunctionCollector(source, ctxPerRow));
        function.setMetricContext(metrics);
        function.setPersistentId("lengths");

        // start returns only after end of input, by which time every line has been acked or
        // failed.
        function.open();
        source.start();
        // A final tick row is sent after input ends. Lengths acks it, and Function skips acks for
        // tick rows.
        function.execute(new Row(List.of(), true));
        // Counters are made on first use, so if no line was blank no failed counter appears here.
        for (Count counter : counters) {
            System.out.println(counter);
        }
    }
}
