// The first commit's name for kotlin.Unit's single instance
package v3

object l_2 { @JvmField val a: Unit = Unit }
