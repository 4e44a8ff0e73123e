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
}
