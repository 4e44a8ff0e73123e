/*
 * Retrofit interface with two GET endpoints that return the full choreography list and the full
 * password list, decoded by whatever converter the caller's Retrofit adds.
 */
package dalvitro.org.fnl.viena.data.remote;

import java.util.List;

import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.data.entities.Password;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ViennaGameService {
    @GET("/viena/coreographies/api/")
    Call<List<Choreography>> getChoreographies();
    @GET("/viena/passwords/api/")
    Call<List<Password>> getPasswords();
}
