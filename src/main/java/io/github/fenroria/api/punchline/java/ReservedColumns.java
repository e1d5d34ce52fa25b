package io.github.fenroria.api.punchline.java;

/**
 * Constants for reserved columns names.
 */
public interface ReservedColumns {

    /**
     * Every reserved column name starts with this prefix, for example "_ppf_id". Interface fields
     * are implicitly public, static and final, and string constants like these are inlined into
     * calling code, so changing a value requires recompiling its users.
     */
    String PREFIX = "_ppf";

    /**
     * Punchline identifier
     */
    String _PPF_PUNCHLINE = "_ppf_punchline";

    /**
     * Latency
     */
    String _PPF_LATENCY = "_ppf_latency";

    /**
     * Component identifier
     */
    String _PPF_COMPONENT = "_ppf_component";

    /**
     * Error document (from failed input node)
     */
    String _PPF_ERROR_DOCUMENT = "_ppf_error_document";

    /**
     * Error message (from failed input node)
     */
    String _PPF_ERROR_MESSAGE = "_ppf_error_message";

    /**
     * Contains Long timestamp
     */
    String _PPF_TIMESTAMP = "_ppf_timestamp";

    /**
     * Unique message identifier
     */
    String _PPF_ID = "_ppf_id";

    /**
     * The source local port (before NAT). Only available for network source
     */
    String _PPF_LOCAL_PORT = "_ppf_local_port";

    /**
     * The source local host (before NAT). Only available for network source
     */
    String _PPF_LOCAL_HOST = "_ppf_local_host";

    /**
     * The HTTP headers packet. A JSON encoded string containing the HTTP headers packet. Only available for network source.
     */
    String _PPF_HTTP_HEADERS = "_ppf_http_headers";

    /**
     * The remote (or emitter) source port (possibly NATed). Only available for network source
     */
    String _PPF_REMOTE_PORT = "_ppf_remote_port";

    /**
     * The remote (or emitter) source host (possibly NATed). Only available for network source
     */
    String _PPF_REMOTE_HOST = "_ppf_remote_host";

    /**
     * The potential error nested doc
     * @deprecated {use _PPF_ERROR_MESSAGE and _PPF_ERROR_DOCUMENT instead}
     */
    @Deprecated String _PPF_ERROR = "_ppf_error";

    /**
     * Contains the partition id of a topic-based table
     */
    String _PPF_PARTITION_ID = "_ppf_partition_id";

    /**
     * Contains the partition offset of a topic-based table
     */
    String _PPF_PARTITION_OFFSET = "_ppf_partition_offset";

    /**
     * Contains the topic name of a topic-based table
     */
    public final static String _PPF_TOPIC = "_ppf_topic";

}
