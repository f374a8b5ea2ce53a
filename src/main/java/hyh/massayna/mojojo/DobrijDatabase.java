/*
 * Holds one process-wide Room database (schema version 4) whose only entity is dobrij_table.
 * getDobrijDatabase builds it lazily with double-checked locking on the volatile instance. It uses
 * the application context, so the context passed in is not kept. It allows main-thread queries,
 * which the detail screen relies on when it saves a like from a click handler.
 */
package hyh.massayna.mojojo;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {DobrijModel.class}, version = 4)
abstract class DobrijDatabase  extends RoomDatabase {
    private static volatile  DobrijDatabase dobrijInstance;
    public abstract dobrijDAO getDobriyDAO();
    static DobrijDatabase getDobrijDatabase(final Context context){
        if (dobrijInstance==null){
            synchronized (DobrijDatabase.class){
                if (dobrijInstance==null){
                    dobrijInstance= Room.databaseBuilder(context.getApplicationContext(),DobrijDatabase.class, "123")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return dobrijInstance;
    }
}
