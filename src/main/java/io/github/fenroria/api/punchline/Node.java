package io.github.fenroria.api.punchline;

/**
 * Base class for every punchline node, source or function.
 */
public abstract class Node {
}
