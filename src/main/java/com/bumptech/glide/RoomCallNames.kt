// The first commit's names for androidx.room.util.DBUtil calls (performSuspending, performBlocking).
package com.bumptech.glide

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object d_2 {
    @Suppress("UNCHECKED_CAST") suspend fun <R> H(block: (SQLiteConnection) -> Any?, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R = performSuspending(db, isReadOnly, inTransaction, block) as R
    @JvmStatic fun H(block: (SQLiteConnection) -> Any?, db: RoomDatabase, continuation: Continuation<Any?>, isReadOnly: Boolean, inTransaction: Boolean): Any? = suspend { performSuspending(db, isReadOnly, inTransaction, block) }.startCoroutineUninterceptedOrReturn(continuation)
    @JvmStatic fun G(db: RoomDatabase, block: (SQLiteConnection) -> Any?): Any? = performBlocking(db, true, false, block)
}
