/*
 * Immutable holder for a single type string, set once in the constructor.
 */
package app.launch;

public class TypeInfo {

    private String type;

    public TypeInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

}
