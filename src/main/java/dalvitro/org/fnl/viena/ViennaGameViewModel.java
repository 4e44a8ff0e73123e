/*
 * Keeps the game's passwords, choreographies and found passwords in memory and checks typed
 * passwords against them. open() has to run first, because it loads all three lists from the
 * repository and unlockPassword reads them. A successful unlock updates the in-memory found list
 * and also stores the entry through the repository, so the two stay in step.
 */
package dalvitro.org.fnl.viena;

import android.arch.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.data.entities.FoundPassword;
import dalvitro.org.fnl.viena.data.entities.Password;
import dalvitro.org.fnl.viena.data.repository.ViennaGameRepository;

public class ViennaGameViewModel extends ViewModel {
    ViennaGameRepository viennaGameRepository;
    List<Password> passwords;
    List<Choreography> choreographies;
    List<FoundPassword> foundPasswords;

    @Inject
    public ViennaGameViewModel(ViennaGameRepository viennaGameRepository){
        this.viennaGameRepository = viennaGameRepository;
    }

    /**
     * The repository loads run on the calling thread, and they can make network calls when the
     * local tables are empty.
     */
    public void open(){
        passwords = viennaGameRepository.getPasswords();
        choreographies = viennaGameRepository.getChoreographies();
        foundPasswords = viennaGameRepository.getFoundPasswords();
    }

    public boolean unlockPassword(String passwordInput) {
        Password password = new Password();
        password.setPassword(passwordInput);
        // Matching goes through the entity's equals, because a new Password that holds only the
        // typed text is compared against the loaded ones.
        if(passwords.contains(password)) {
            FoundPassword foundPassword = new FoundPassword();
            foundPassword.setPassword(passwordInput);
            // A password that was already found also returns false, so false means either an
            // unknown input or a repeated one.
            if(foundPasswords.contains(foundPassword)){
                return false;
            }
            // The in-memory list is updated before the insert, so a second try is refused without
            // reading the database again.
            foundPasswords.add(foundPassword);
            viennaGameRepository.insertFoundPassword(foundPassword);
            return true;
        }
        return false;
    }

    public List<Password> getPasswords() {
        return passwords;
    }

    public void setPasswords(List<Password> passwords) {
        this.passwords = passwords;
    }

    public List<Choreography> getChoreographies() {
        return choreographies;
    }

    public void setChoreographies(List<Choreography> choreographies) {
        this.choreographies = choreographies;
    }

    public List<FoundPassword> getFoundPasswords() {
        return foundPasswords;
    }

    public void setFoundPasswords(List<FoundPassword> foundPasswords) {
        this.foundPasswords = foundPasswords;
    }
}
