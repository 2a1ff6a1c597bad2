package app.storage;

import android.content.Context;

public class DatabaseHelper extends f.j.a.a {
    public DatabaseHelper(Context context) {
        // Passes the file name acequiz.db and version 1 to the base constructor.
        super(context, "acequiz.db", null, 1);
    }
}
