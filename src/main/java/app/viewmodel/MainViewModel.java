/*
 * The loading, message and error fields are the repository's own LiveData objects, so a
 * GamesListCallback that sets them reaches observers of this view model. gamesListResponse is a
 * separate object, filled by a callback constructed with it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import info.obralio.contra.models.GamesListResponse;

import repository.GamesRepository;

/**
 * The games list and the repository's loading state and messages, for the screens to observe.
 */
public class MainViewModel extends ViewModel {
    public final GamesRepository repository = new GamesRepository();
    public final MutableLiveData<GamesListResponse> gamesListResponse = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = repository.loading;
    public final MutableLiveData<String> message = repository.message;
    public final MutableLiveData<String> errorMessage = repository.errorMessage;
}
