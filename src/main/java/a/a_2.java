// The first commit's names for Kotlin stdlib (kotlin.io.CloseableKt) members
package a;

public final class a_2 {
    public static void l(java.io.Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
