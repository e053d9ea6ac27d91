/*
 * The path is relative, so Retrofit resolves it against the client's base URL.
 */
package remote;

import info.obralio.contra.models.GamesListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The games server's API.
 */
public interface ApiService {
    @GET("games_list")
    Call<GamesListResponse> getGamesList();
}
