package io.github.fenroria.api.punchline.java;

import java.util.List;

/**
 * A table row: its column values, or a tick row sent by the runtime.
 */
public class Row {

    private final List<Object> values;
    private final boolean tickRow;

    /**
     * Creates a row
     * @param values the column values
     * @param tickRow true for a tick row
     */
    public Row(List<Object> values, boolean tickRow) {
        this.values = values;
        this.tickRow = tickRow;
    }

    /**
     * Returns the column values
     * @return the column values
     */
    public List<Object> getValues() {
        return values;
    }

    /**
     * Tells whether this is a tick row
     * @return true for a tick row
     */
    public boolean isTickRow() {
        return tickRow;
    }
}
