// The first commit's names for kotlin.Unit members (what a database action with no result returns).
package app.core

object EmptyResult { val INSTANCE: Unit get() = Unit }
