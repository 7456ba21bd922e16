// The first commit's names for Kotlin function types (the one-argument function a Room connection runs).
package app.function

typealias DbAction = (Any?) -> Any?
