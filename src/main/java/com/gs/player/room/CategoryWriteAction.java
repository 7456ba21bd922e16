package com.gs.player.room;

import callbacks.DbAction;

import java.util.ArrayList;

import runtime.Unit;

import sqlite.DbConnection;

public final class CategoryWriteAction implements DbAction {
    public final CategoryDaoImpl owner;
    public final ArrayList items;
    public final int kind;

    public CategoryWriteAction(CategoryDaoImpl categoryDaoImpl, ArrayList arrayList, int i) {
        this.kind = i;
        this.owner = categoryDaoImpl;
        this.items = arrayList;
    }

    @Override // callbacks.DbAction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CategoryDaoImpl.insertSeriesCategoriesOn(this.owner, this.items, (DbConnection) obj);
                return Unit.INSTANCE;
            case 1:
                CategoryDaoImpl.insertMovieCategoriesOn(this.owner, this.items, (DbConnection) obj);
                return Unit.INSTANCE;
            default:
                CategoryDaoImpl.insertChannelCategoriesOn(this.owner, this.items, (DbConnection) obj);
                return Unit.INSTANCE;
        }
    }
}
