/*
 * Checks that a Source's insert calls reach its table collector unchanged, both for a single
 * output and for a list, with the ctx passed through as given.
 */
package io.github.fenroria.api.punchline.java;

import io.github.fenroria.api.punchline.Out;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SourceTest {

    @Test
    void insertsReachTheCollectorWithValuesAndCtx() throws Exception {
        List<List<Object>> calls = new ArrayList<>();
        Out out = new Out("a");
        List<Out> outs = List.of(out, new Out("b"));
        List<Object> values = List.of("x", 1);
        // start performs the inserts. ack and fail stay empty because nothing acks in this test.
        Source source = new Source() {
            @Override
            public void start() {
                // One ctx is an Integer and the other a String, showing that any object is
                // forwarded untouched.
                insert(out, values, 7);
                insert(outs, values, "ctx");
            }

            @Override
            public void ack(Object ctx) {
            }

            @Override
            public void fail(Object ctx) {
            }
        };
        source.setTableCollector(new SourceTableCollector() {
            @Override
            public void insert(Out out, List<Object> values, Object ctx) {
                calls.add(List.of(out, values, ctx));
            }

            @Override
            public void insert(List<Out> outs, List<Object> values, Object ctx) {
                calls.add(List.of(outs, values, ctx));
            }
        });

        source.start();

        // The order in calls shows that inserts are forwarded in the same order start makes them.
        assertEquals(List.of(List.of(out, values, 7), List.of(outs, values, "ctx")), calls);
    }
}
