package io.github.fenroria.api.punchline.java;

import io.github.fenroria.api.punchline.Out;

import java.util.List;

/**
 * Collector specifically tailored at Source
 */
public interface SourceTableCollector {

    /**
     * Handles insertion
     * @param out
     * @param values
     * @param ctx
     */
    void insert(Out out, List<Object> values, Object ctx);

    /**
     * Handles insertion
     * @param outs
     * @param values
     * @param ctx
     */
    void insert(List<Out> outs, List<Object> values, Object ctx);


}
