package com.netease.db.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.util.ColumnDef;

import java.util.List;

/**
 * Open helper with the table create/drop helpers shared by the app's databases.
 */
public abstract class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context, String name, CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Creates the table from the column list in order; constraint, when not null, is appended
     * after the columns, e.g. "UNIQUE (url) ON CONFLICT REPLACE".
     */
    protected void createTableWithColumns(SQLiteDatabase db, String table, List<ColumnDef> columns,
            String constraint) {
        StringBuilder sb = new StringBuilder();
        // IF NOT EXISTS leaves an existing table as it is, even when its columns differ from the
        // list.
        sb.append("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnDef column = columns.get(i);
            // Commas go only between columns, none after the last.
            if (i > 0) {
                sb.append(",");
            }
            // Each column is its name, a space, then getValue().
            sb.append(column.getName()).append(" ").append(column.getValue());
        }
        if (constraint != null) {
            sb.append(",").append(constraint);
        }
        sb.append(");");
        db.execSQL(sb.toString());
    }

    protected void dropTables(SQLiteDatabase db, String[] tables) {
        for (String table : tables) {
            // IF EXISTS lets this run on a database that lacks some of the tables.
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    /**
     * Hook for helpers that can empty their database; does nothing here.
     */
    protected void clearDatabase(SQLiteDatabase db) {
    }
}
