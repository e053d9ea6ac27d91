/*
 * Plain holder for a games list reply: the list of MoreGamesItem entries, a message, and two boxed
 * integer codes, each set and read through a plain setter and getter with no checks.
 */
package info.obralio.contra.models;

import java.util.List;

public final class GamesListResponse {
    private List<MoreGamesItem> gamesList;
    private String message;
    /**
     * The codes are Integer rather than int, so they stay null until set. A caller must check for
     * null before unboxing them.
     */
    private Integer responseCode;
    private Integer statusCode;

    public final List<MoreGamesItem> getGamesList() {
        return gamesList;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getResponseCode() {
        return responseCode;
    }

    public final Integer getStatusCode() {
        return statusCode;
    }

    public final void setGamesList(List<MoreGamesItem> gamesList) {
        this.gamesList = gamesList;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public final void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }
}
