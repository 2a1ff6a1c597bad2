package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This Class is used for store exam results
 */
public class ExamStore {

    /**
     * Created once and shared. Its helper keeps the context from the first call.
     */
    public static ExamStore instance;
    public SQLiteOpenHelper helper;
    /**
     * Null until open() or saveExam() runs, so getAnswer() needs one of them first.
     */
    public SQLiteDatabase database;

    public ExamStore(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Any context passed after the first call is ignored.
     */
    public static ExamStore getInstance(Context context) {
        if (instance == null)
            instance = new ExamStore(context);

        return instance;
    }

    public void close() {
        if (database != null)
            database.close();
    }

    /**
     * Returns the saved answers of the last matching exam row, or null if there is none
     */
    public String getAnswer(String userId, String examId) {
        // Column 5 is read by position, so it depends on the column order of tbl_exam. A null id
        // becomes the text "null".
        String query = "SELECT * FROM tbl_exam WHERE user_id=? AND exam_id=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(userId), String.valueOf(examId)});

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            String userAnswers;
            // Walks to the last row, so the last match wins.
            do {
                userAnswers = cursor.getString(5);
            } while (cursor.moveToNext());
            cursor.close();
            return userAnswers;
        }
        cursor.close();
        return null;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    /**
     * Clears the stored finished flag of this exam, so a saved attempt is handed on only once.
     * Needs open() first.
     */
    public void updateExam(String userId, String examId) {
        String update = "UPDATE tbl_exam SET is_finished = ? WHERE user_id=? AND exam_id=?";
        database.execSQL(update, new Object[]{"false", userId, examId});
    }

    /**
     * save the exam results of particular quiz in local sqlite
     */
    public void saveExam(String userId, String examId, String isDropped, String isFinished, String userAnswers, String totalDuration, String timeTaken) {
        // Opens its own writable database and closes it at the end. After this runs, getAnswer()
        // needs another open().
        database = helper.getWritableDatabase();
        // check if quiz is attempted by user for the first time for store the result. if the quiz was taken earlier just update the result
        String select = "SELECT * FROM tbl_exam WHERE user_id=? AND exam_id=?";

        Cursor cursor = database.rawQuery(select, new String[]{String.valueOf(userId), String.valueOf(examId)});
        // Any matching row counts as an earlier attempt.
        boolean attemptExists = cursor != null && cursor.getCount() > 0;
        cursor.close();


        // The update rewrites every row for this user and exam. Its WHERE clause repeats both ids,
        // which is why it needs nine values.
        String sql = !attemptExists ?
                "INSERT INTO tbl_exam(" +
                        "user_id, exam_id, is_dropped, is_finished, user_answers, total_duration, time_taken)" +
                        "VALUES(?,?,?,?,?,?,?)" :
                "UPDATE tbl_exam SET " +
                        "user_id = ?," +
                        "exam_id = ?," +
                        "is_dropped = ?," +
                        "is_finished = ?," +
                        "user_answers = ?," +
                        "total_duration = ?," +
                        "time_taken = ?" +
                        " WHERE user_id=? AND exam_id=?";
        // Values must follow the order of the placeholders above.
        Object[] values = !attemptExists ?
                new Object[]{userId, examId, isDropped, isFinished, userAnswers, totalDuration, timeTaken} :
                new Object[]{userId, examId, isDropped, isFinished, userAnswers, totalDuration, timeTaken, userId, examId};

        database.execSQL(sql, values);
        // get result if exists after update here
        getAnswer(userId, examId);
        database.close();
    }
}
