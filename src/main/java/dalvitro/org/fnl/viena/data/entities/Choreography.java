package dalvitro.org.fnl.viena.data.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Room table of the choreography videos, and the Gson target of /viena/coreographies/api/: image is
 * the URL of its picture, url the YouTube video id.
 */
@Entity
public class Choreography {
    @PrimaryKey
    int id;
    String image;
    String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
