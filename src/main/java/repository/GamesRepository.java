/*
 * Three LiveData objects with no value until a GamesListCallback sets them; MainViewModel exposes
 * these same objects rather than copies.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

/**
 * State of the games-list request: whether it is loading, the server's message and the error of a failed request.
 */
public final class GamesRepository {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
}
