/*
 * Immutable pair that holds a name string and a value string.
 */
package app.tracking;

public final class NameValue {
    public final String name;
    public final String value;

    public NameValue(String str, String str2) {
        this.name = str;
        this.value = str2;
    }
}
