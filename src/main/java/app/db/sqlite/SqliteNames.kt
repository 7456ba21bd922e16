// The first commit's names for androidx.sqlite types.
package app.db.sqlite

typealias DbConnection = androidx.sqlite.SQLiteConnection
