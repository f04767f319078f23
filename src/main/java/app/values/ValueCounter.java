/*
 * ValueList subclass that adds a mutable count; the int passed in becomes the base's kind.
 */
package app.values;

public final class ValueCounter extends ValueList {

    public int count;

    public ValueCounter(int value) {
        super(value);
    }
}
