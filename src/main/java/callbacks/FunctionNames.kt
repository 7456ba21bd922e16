// The first commit's names for Kotlin function types (kotlin.jvm.functions.Function1 run on a Room connection), as an interface Java classes implement.
package callbacks

interface DbAction : (Any?) -> Any?
