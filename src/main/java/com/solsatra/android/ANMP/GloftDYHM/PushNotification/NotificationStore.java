/*
 * Keeps push-notification data in the SQLite database managed by PushDatabaseHelper: open()
 * obtains a writable handle, and insertMessage, deleteMessages and replaceEndpoint then write
 * through it to the Message and Endpoint tables. open() must run first, because until then
 * database is null and each write throws inside its own try and has no effect. Every method
 * swallows its exceptions, so a caller gets no sign of success or failure.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class NotificationStore
{
    // Database fields
    private SQLiteDatabase database;
    private PushDatabaseHelper helper;
    private String[] messageColumns = { "_id", "pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content"};
    private String[] endpointColumns = { "_id", "transport", "registration_id" };

    public NotificationStore(Context context)
    {
        helper = new PushDatabaseHelper(context);
    }

    public void insertMessage(ContentValues values)
    {
        try
        {
            long insertId = database.insert("Message", null, values);
            Cursor cursor = database.query("Message", messageColumns,"_id = " + insertId, null, null, null, null);
            cursor.moveToFirst();
            cursor.close();
        }
        catch (Exception and)
        {

        }
    }

    public void deleteMessages(String column, String value)
    {
        try
        {
            // The value is bound as a parameter, but column is pasted into the SQL text, so it
            // must be a real column name. For example, column "type" with value "daily" deletes
            // every Message row whose type is daily.
            database.delete("Message", column + "=?", new String[]{value});
        }
        catch (Exception and)
        {

        }
    }

    public void open()
    {
        try
        {
            database = helper.getWritableDatabase();
        }
        catch(SQLException exception)
        {

        }
    }

    public void replaceEndpoint(ContentValues values)
    {
        try
        {
            database.replace("Endpoint", null, values);
        }
        catch (Exception and)
        {

        }
    }
}
