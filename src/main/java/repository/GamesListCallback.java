/*
 * Retrofit callback for the games list. Loading is switched off first on every path, so the
 * loading indicator always ends. Then either the body and the server's message or an error text
 * are published. setValue must run on the main thread, so this relies on the callback being
 * invoked there.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

import info.obralio.contra.models.GamesListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends the loading state and hands the games list, or the error, to the repository's observers.
 */
public final class GamesListCallback implements Callback<GamesListResponse> {
    public final GamesRepository repository;
    public final MutableLiveData<GamesListResponse> gamesListResponse;

    public GamesListCallback(GamesRepository repository, MutableLiveData<GamesListResponse> gamesListResponse) {
        this.repository = repository;
        this.gamesListResponse = gamesListResponse;
    }

    @Override
    public void onResponse(Call<GamesListResponse> call, Response<GamesListResponse> response) {
        repository.loading.setValue(false);
        GamesListResponse body = response.body();
        // Success needs both a success code and a non-null body; a 404 with the reason Not Found
        // publishes "Error 404: Not Found".
        if (response.isSuccessful() && body != null) {
            gamesListResponse.setValue(body);
            repository.message.setValue(body.getMessage());
        } else {
            repository.errorMessage.setValue("Error " + response.code() + ": " + response.message());
        }
    }

    @Override
    public void onFailure(Call<GamesListResponse> call, Throwable t) {
        repository.loading.setValue(false);
        // The throwable's message may be null, and MessageObserver ignores that.
        repository.errorMessage.setValue(t.getMessage());
    }
}
