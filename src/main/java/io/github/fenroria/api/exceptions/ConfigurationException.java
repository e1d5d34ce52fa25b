package io.github.fenroria.api.exceptions;

/**
 * Thrown when a node cannot be opened or started because of its configuration.
 */
public class ConfigurationException extends Exception {

    /**
     * Creates the exception
     * @param message the error message
     */
    public ConfigurationException(String message) {
        super(message);
    }
}
