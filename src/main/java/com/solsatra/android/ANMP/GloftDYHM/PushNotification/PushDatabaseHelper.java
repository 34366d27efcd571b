/*
 * Defines the schema of the PN.db SQLite file for push data and leaves it to SQLiteOpenHelper to
 * decide when to build or rebuild it. onCreate runs when the file has no tables yet and creates
 * Message and Endpoint. onUpgrade runs when the stored version is below DATABASE_VERSION and
 * rebuilds both tables.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PushDatabaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "PN.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops every stored
     * message and endpoint.
     */
    private static final int    DATABASE_VERSION = 1;

    public PushDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String MESSAGE_CREATE = "create table Message(_id integer primary key autoincrement, " +
                                    "pn_alarm_id text not null, " +
                                    "creation_time text not null, " +
                                    "schedule_time text not null, " +
                                    "message_group text not null, " +
                                    "type text not null, " +
                                    "message_content text not null);";

        // Without autoincrement, an _id value can be reused, and NotificationStore.replaceEndpoint
        // overwrites the row that has the same _id.
        String ENDPOINT_CREATE = "create table Endpoint(_id integer primary key, " +
                                    "transport text not null, " +
                                    "registration_id text not null);";

        db.execSQL(MESSAGE_CREATE);
        db.execSQL(ENDPOINT_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        String msg    = "DROP TABLE IF EXISTS Message";
        String object = "DROP TABLE IF EXISTS Endpoint";

        db.execSQL(msg);
        db.execSQL(object);

        onCreate(db);
    }
}
