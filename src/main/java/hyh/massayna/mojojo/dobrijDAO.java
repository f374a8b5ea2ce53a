/*
 * Declares the database operations on dobrij_table: a batch insert and a single-row update, both
 * aborting on conflict, plus reads of every row or only rows whose dobrijLike is 1.
 */
package hyh.massayna.mojojo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
interface dobrijDAO {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAllDobrijMods(List<DobrijModel> dobrijModels);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateDobrijModel(DobrijModel dobrijMod);

    @Query("select * from dobrij_table")
    List<DobrijModel> getAllDobrijMods();

    @Query("select * from dobrij_table where dobrijLike == 1")
    List<DobrijModel> getUlubleniDobrijMods();
}
