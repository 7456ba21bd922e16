package com.gs.player.room;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;

public final class CategoryWriteAction implements Function1<Object, Object> {
    public final ChannelCategoryDaoImpl owner;
    public final List items;
    public final int kind;

    public CategoryWriteAction(ChannelCategoryDaoImpl categoryDaoImpl, List arrayList, int i) {
        this.kind = i;
        this.owner = categoryDaoImpl;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ChannelCategoryDaoImpl.insertSeriesCategoriesOn(this.owner, this.items, (SQLiteConnection) obj);
                return Unit.INSTANCE;
            case 1:
                ChannelCategoryDaoImpl.insertMovieCategoriesOn(this.owner, this.items, (SQLiteConnection) obj);
                return Unit.INSTANCE;
            default:
                ChannelCategoryDaoImpl.insertChannelCategoriesOn(this.owner, this.items, (SQLiteConnection) obj);
                return Unit.INSTANCE;
        }
    }
}
