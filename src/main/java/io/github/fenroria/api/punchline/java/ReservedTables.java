package io.github.fenroria.api.punchline.java;

public interface ReservedTables {

    /**
     * Same prefix as ReservedColumns.PREFIX. Both table names start with it.
     */
    String PREFIX = "_ppf";

    /**
     * Error documents table.
     */
    String _PPF_ERRORS = "_ppf_errors";

    /**
     * Success documents table.
     */
    String _PPF_SUCCESSES = "_ppf_successes";

}
