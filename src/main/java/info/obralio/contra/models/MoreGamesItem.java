/*
 * Plain holder for one game entry: six String fields, each with a matching getter and setter that
 * keep the underscore names. No field is checked or given a default, so any field may be null. id
 * and game_id are stored on their own; nothing here ties one to the other.
 */
package info.obralio.contra.models;

public final class MoreGamesItem {
    private String game_description;
    private String game_icon;
    private String game_id;
    private String game_name;
    private String game_url;
    private String id;

    public final String getGame_description() {
        return game_description;
    }

    public final String getGame_icon() {
        return game_icon;
    }

    public final String getGame_id() {
        return game_id;
    }

    public final String getGame_name() {
        return game_name;
    }

    public final String getGame_url() {
        return game_url;
    }

    public final String getId() {
        return id;
    }

    public final void setGame_description(String game_description) {
        this.game_description = game_description;
    }

    public final void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public final void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public final void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public final void setGame_url(String game_url) {
        this.game_url = game_url;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
