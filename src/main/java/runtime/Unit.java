// The first commit's name for kotlin.Unit, for Java (a Kotlin object would clash with its own INSTANCE field).
package runtime;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
