// The first commit's names for Kotlin stdlib members (kotlin.Pair as the VOD category lists use it: category to count; kotlin.Unit's single instance)
package v3

typealias f_2 = Pair<Any?, Int>
val f_2.e: Any get() = first!!
object l_2 { @JvmField val a: Unit = Unit }
