package dalvitro.org.fnl.viena.data.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity
public class Password {
    /**
     * The password text is the primary key, so each value appears at most once here.
     */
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
        return other instanceof Password && password.equals(((Password) other).password);
    }

    @Override
    public int hashCode() {
        return password.hashCode();
    }
}
