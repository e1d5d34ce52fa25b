package io.github.fenroria.api.punchline.java;

import io.github.fenroria.api.punchline.Out;

import java.util.List;

/**
 * Collector specifically tailored at functions
 */
public interface FunctionTableCollector {

    /**
     * Handles insertion
     * @param out
     * @param anchor
     * @param columnValues
     */
    void insert(Out out, Row anchor, List<Object> columnValues);

    /**
     * Handles insertion
     * @param outs
     * @param anchor
     * @param columnValues
     */
    void insert(List<Out> outs, Row anchor, List<Object> columnValues);

    /**
     * Handles ack
     * @param row
     */
    void ack(Row row);

    /**
     * Handles fails
     * @param row
     */
    void fail(Row row);
}
