/*
 * Supplier that returns a new, empty Stack on each get() call.
 */
package app.util2;

import java.util.Stack;
import java.util.function.Supplier;

public final class StackSupplier implements Supplier {
    @Override
    public final Object get() {
        return new Stack<>();
    }
}
