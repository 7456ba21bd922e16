// The first commit's names for Kotlin function types.
package H3

typealias l_2 = (Any?) -> Any?
