// The first commit's names for kotlin.text members.
package app.db.query

object TextChecks { fun isBlank(text: CharSequence): Boolean = text.isBlank() }
