/*
 * Supplies the passwords and choreographies by reading the local DAOs first and filling each table
 * from the remote service only when the table is empty. Found passwords stay local: they are read
 * and inserted through their own DAO. reset() clears all three tables, so the next password or
 * choreography read goes back to the service. Every method runs on the caller's thread.
 */
package dalvitro.org.fnl.viena.data.repository;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import dalvitro.org.fnl.viena.data.dao.ChoreographyDao;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;
import dalvitro.org.fnl.viena.data.dao.PasswordDao;
import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.data.entities.FoundPassword;
import dalvitro.org.fnl.viena.data.entities.Password;
import dalvitro.org.fnl.viena.data.remote.ViennaGameService;

import retrofit2.Response;

/**
 * Scoped as a singleton, so everything in the component shares one repository and the same DAOs.
 */
@Singleton
public class ViennaGameRepository {
    private final Executor executor;
    private final ViennaGameService viennaGameService;
    private final ChoreographyDao choreographyDao;
    private final FoundPasswordDao foundPasswordDao;
    private final PasswordDao passwordDao;

    @Inject
    public ViennaGameRepository(ViennaGameService viennaGameService, ChoreographyDao choreographyDao, FoundPasswordDao foundPasswordDao, PasswordDao passwordDao, Executor executor){
        this.viennaGameService = viennaGameService;
        this.choreographyDao = choreographyDao;
        this.foundPasswordDao = foundPasswordDao;
        this.passwordDao = passwordDao;
        this.executor = executor;
    }

    /**
     * This empties all three tables one after another, and the found passwords are lost along with
     * the data.
     */
    public void reset(){
        choreographyDao.deleteAll();
        foundPasswordDao.deleteAll();
        passwordDao.deleteAll();
    }

    /**
     * Local first: the service is called only when the table is empty. On IOException or an error
     * status the empty local list is returned. The DAO and network calls run synchronously on the
     * calling thread.
     */
    public List<Password> getPasswords(){
        List<Password> passwords = passwordDao.getPasswords();
        if(passwords.size() == 0){
            try{
                Response<List<Password>> passwordsResponse = viennaGameService.getPasswords().execute();
                // An error status brings no body.
                if(passwordsResponse.body() == null){
                    return passwords;
                }
                passwordDao.insertAll(passwordsResponse.body());
                passwords = passwordDao.getPasswords();
            } catch(IOException e){
                Log.e("Service Connection", "Connection failed: Wasn't able to connect to passwords api");
            }
        }
        return passwords;
    }

    /**
     * Follows the same local-first path as getPasswords, with the same fallbacks.
     */
    public List<Choreography> getChoreographies(){
        List<Choreography> choreographies = choreographyDao.getChoreographies();
        // A table that holds even one row is returned as it is and is never refreshed from the
        // service.
        if(choreographies.size() == 0){
            try{
                Response<List<Choreography>> coreographiesResponse = viennaGameService.getChoreographies().execute();
                // An error status brings no body, so the empty local list is returned and nothing
                // is inserted.
                if(coreographiesResponse.body() == null){
                    return choreographies;
                }
                choreographyDao.insertAll(coreographiesResponse.body());
                // The table is read again after the insert, so the caller gets the rows as stored
                // rather than the raw response list.
                choreographies = choreographyDao.getChoreographies();
            } catch(IOException e){
                // When the service call fails, the error is logged and the empty list from the
                // first read is returned.
                Log.e("Service Connection", "Connection failed: Wasn't able to connect to choreographies api");
            }
        }
        return choreographies;
    }

    /**
     * There is no remote fallback here: an empty table gives an empty list.
     */
    public List<FoundPassword> getFoundPasswords(){
        return foundPasswordDao.getFoundPasswords();
    }

    public void insertFoundPassword(FoundPassword foundPassword){
        foundPasswordDao.insert(foundPassword);
    }
}
