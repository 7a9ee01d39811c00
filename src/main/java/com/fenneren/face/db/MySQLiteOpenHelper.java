/*
 * Makes the abstract DaoMaster.OpenHelper instantiable unchanged, so a new database file gets
 * every table created.
 */
package com.fenneren.face.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
