// The first commit's names for kotlin.text members (string concatenation).
package kotlinx.coroutines.flow

object e { @JvmStatic fun f(first: String?, second: String?): String = first + second }
