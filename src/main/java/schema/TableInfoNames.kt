// The first commit's names for androidx.room.util.TableInfo members (TableInfo.Column).
package schema

import androidx.room.util.TableInfo

typealias ColumnInfo = TableInfo.Column
fun ColumnInfo(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean): ColumnInfo = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
