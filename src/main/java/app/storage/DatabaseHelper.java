/*
 * Opens the acequiz.db SQLite database, shipped as an app asset, at schema version 1.
 */
package app.storage;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {
    public DatabaseHelper(Context context) {
        super(context, "acequiz.db", null, 1);
    }
}
