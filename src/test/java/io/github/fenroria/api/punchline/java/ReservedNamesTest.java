/*
 * Checks that every public field of ReservedColumns and ReservedTables holds a name starting with
 * that class's PREFIX.
 */
package io.github.fenroria.api.punchline.java;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ReservedNamesTest {

    @Test
    void everyNameStartsWithItsPrefix() throws IllegalAccessException {
        assertNamesStartWith(ReservedColumns.class, ReservedColumns.PREFIX);
        assertNamesStartWith(ReservedTables.class, ReservedTables.PREFIX);
    }

    private static void assertNamesStartWith(Class<?> names, String prefix) throws IllegalAccessException {
        for (Field field : names.getFields()) {
            // get(null) reads a static field, and the cast expects each public field to hold a
            // String. The message names the failing field and its value.
            String name = (String) field.get(null);
            assertTrue(name.startsWith(prefix), field.getName() + " = " + name);
        }
    }
}
