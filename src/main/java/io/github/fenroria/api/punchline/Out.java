package io.github.fenroria.api.punchline;

/**
 * An output table that rows are written into.
 */
public class Out {

    private final String table;

    /**
     * Creates an output for the given table
     * @param table the table name
     */
    public Out(String table) {
        this.table = table;
    }

    /**
     * Returns the table name
     * @return the table name
     */
    public String getTable() {
        return table;
    }
}
