/*
 * Accumulates a table name and parenthesised, AND-joined where clauses, with their positional
 * arguments kept in call order, then hands them to SQLiteDatabase.query or delete. from and where
 * may be called in any order before query or delete. Nothing is ever cleared, so running the same
 * builder again repeats the same clauses.
 */
package com.syvitia.libs.statistics.database.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a table and AND-joined where clauses with their arguments, then runs a query or
 * delete with them. Values always go in as arguments.
 */
public class SqlQueryBuilder {
    private String table;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public SqlQueryBuilder from(String table) {
        this.table = table;
        return this;
    }

    /**
     * An empty selection adds nothing; arguments without a selection are an error.
     */
    public SqlQueryBuilder where(String selection, String... selectionArgs) {
        if (TextUtils.isEmpty(selection)) {
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments");
            }
            return this;
        }
        // Joins to any earlier clause: where("a=?", "1") then where("b=? OR c=?", "2", "3") gives
        // "(a=?) AND (b=? OR c=?)" with the arguments 1, 2, 3.
        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        // The parentheses keep an OR inside one clause from binding across the AND.
        this.selection.append('(').append(selection).append(')');
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                this.selectionArgs.add(arg);
            }
        }
        return this;
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy, String having, String orderBy, String limit) {
        return db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, having, orderBy, limit);
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, getSelection(), getSelectionArgs());
    }

    /**
     * With no clauses this yields null, which means no WHERE at all, so delete then removes every
     * row of the table.
     */
    private String getSelection() {
        return selection.length() > 0 ? selection.toString() : null;
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }
}
