package dalvitro.org.fnl.viena.data.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Room table whose primary key is the password text, so each value is stored at most once.
 */
@Entity
public class FoundPassword {
    @PrimaryKey @NonNull
    String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Equal when the password text is, so that a list of them can be searched with contains.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FoundPassword && password.equals(((FoundPassword) other).password);
    }

    @Override
    public int hashCode() {
        return password.hashCode();
    }
}
