/*
 * ValueList subclass that adds mutable start and end fields; pos becomes the base's kind.
 */
package app.values;

public final class ValueRange extends ValueList {

    public int start;
    public int end;

    public ValueRange(int pos) {
        super(pos);
    }
}
