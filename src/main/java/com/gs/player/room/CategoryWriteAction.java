/*
 * Database action that, when invoked with a SQLiteConnection, passes its stored list to one of
 * three CategoryDaoImpl insert helpers chosen by kind and then returns Unit.
 */
package com.gs.player.room;

import callbacks.DbAction;

import java.util.List;

import runtime.Unit;

import androidx.sqlite.SQLiteConnection;

public final class CategoryWriteAction implements DbAction {
    public final CategoryDaoImpl owner;
    public final List items;
    public final int kind;

    public CategoryWriteAction(CategoryDaoImpl categoryDaoImpl, List arrayList, int i) {
        this.kind = i;
        this.owner = categoryDaoImpl;
        this.items = arrayList;
    }

    @Override // callbacks.DbAction
    public final Object invoke(Object obj) {
        // Kind 0 writes series categories and 1 movie categories, while any other value writes
        // channel categories; the argument must be a SQLiteConnection or the cast throws.
        switch (this.kind) {
            case 0:
                CategoryDaoImpl.insertSeriesCategoriesOn(this.owner, this.items, (SQLiteConnection) obj);
                return Unit.INSTANCE;
            case 1:
                CategoryDaoImpl.insertMovieCategoriesOn(this.owner, this.items, (SQLiteConnection) obj);
                return Unit.INSTANCE;
            default:
                CategoryDaoImpl.insertChannelCategoriesOn(this.owner, this.items, (SQLiteConnection) obj);
                return Unit.INSTANCE;
        }
    }
}
