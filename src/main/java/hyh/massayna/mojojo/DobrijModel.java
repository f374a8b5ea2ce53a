/*
 * Room entity for dobrij_table and also the value passed between screens. The list adapter diffs
 * it, and DobrijModVzglyad receives it as a Serializable intent extra and writes its like flag
 * back. equals and hashCode cover all six fields, so any field change counts as changed content.
 */
package hyh.massayna.mojojo;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "dobrij_table")
public class DobrijModel implements Serializable {
    @PrimaryKey

    private long ID_;

    /**
     * Display name, description, preview file name under the satamaza/ assets folder, and bundled
     * file name under nevernuy/. All may be null, matching the nullable TEXT columns.
     */
    private String dobrijName, dobrijOpisanie, dobrijKartinka, dobrijFile;
    private boolean dobrijLike;

    /**
     * Lets an instance be built empty and filled through the setters.
     */
    public DobrijModel() {
    }

    public long getID_() {
        return ID_;
    }

    public void setID_(long ID_) {
        this.ID_ = ID_;
    }

    public String getDobrijName() {
        return dobrijName;
    }

    public void setDobrijName(String dobrijName) {
        this.dobrijName = dobrijName;
    }

    public String getDobrijOpisanie() {
        return dobrijOpisanie;
    }

    public void setDobrijOpisanie(String dobrijOpisanie) {
        this.dobrijOpisanie = dobrijOpisanie;
    }

    public String getDobrijKartinka() {
        return dobrijKartinka;
    }

    public void setDobrijKartinka(String dobrijKartinka) {
        this.dobrijKartinka = dobrijKartinka;
    }

    public String getDobrijFile() {
        return dobrijFile;
    }

    public void setDobrijFile(String dobrijFile) {
        this.dobrijFile = dobrijFile;
    }

    public boolean isDobrijLike() {
        return dobrijLike;
    }

    public void setDobrijLike(boolean dobrijLike) {
        this.dobrijLike = dobrijLike;
    }

    public DobrijModel(long ID_, String dobrijName, String dobrijOpisanie, String dobrijKartinka, String dobrijFile, boolean dobrijLike) {
        this.ID_ = ID_;
        this.dobrijName = dobrijName;
        this.dobrijOpisanie = dobrijOpisanie;
        this.dobrijKartinka = dobrijKartinka;
        this.dobrijFile = dobrijFile;
        this.dobrijLike = dobrijLike;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DobrijModel that = (DobrijModel) o;
        // Objects.equals treats two null strings as equal. Example: two models with ID_ 5 that
        // differ only in dobrijLike are unequal, so DiffUtil sees the same item with changed
        // contents and rebinds it.
        return ID_ == that.ID_ &&
                dobrijLike == that.dobrijLike &&
                Objects.equals(dobrijName, that.dobrijName) &&
                Objects.equals(dobrijOpisanie, that.dobrijOpisanie) &&
                Objects.equals(dobrijKartinka, that.dobrijKartinka) &&
                Objects.equals(dobrijFile, that.dobrijFile);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal models always get equal
        // hashes.
        return Objects.hash(ID_, dobrijName, dobrijOpisanie, dobrijKartinka, dobrijFile, dobrijLike);
    }

    @Override
    public String toString() {
        return "DobrijModel{" +
                "ID_=" + ID_ +
                ", dobrijName='" + dobrijName + '\'' +
                ", dobrijOpisanie='" + dobrijOpisanie + '\'' +
                ", dobrijKartinka='" + dobrijKartinka + '\'' +
                ", dobrijFile='" + dobrijFile + '\'' +
                ", dobrijLike=" + dobrijLike +
                '}';
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
