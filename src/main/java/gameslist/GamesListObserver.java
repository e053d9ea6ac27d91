/*
 * Rebuilds the lobby's games list for each new response, setting a vertical linear layout and a
 * fresh adapter that holds that response's list. The adapter inflates the platform's one-line item
 * and binds each game's name into it.
 */
package gameslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obralio.contra.models.GamesListResponse;
import info.obralio.contra.models.MoreGamesItem;
import info.obralio.contra.modules.lobby.MoreGames;

import java.util.Collections;
import java.util.List;

/**
 * Lists the name of each game of the response in the lobby.
 */
public final class GamesListObserver implements Observer<GamesListResponse> {
    public final MoreGames moreGames;

    public GamesListObserver(MoreGames moreGames) {
        this.moreGames = moreGames;
    }

    @Override
    public void onChanged(GamesListResponse response) {
        List<MoreGamesItem> games = response.getGamesList();
        RecyclerView list = moreGames.binding.gamesList;
        list.setLayoutManager(new LinearLayoutManager(moreGames));
        // A null list becomes an empty one, so the adapter reports zero items instead of failing
        // on size.
        list.setAdapter(new GamesAdapter(games != null ? games : Collections.<MoreGamesItem>emptyList()));
    }

    public static final class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<MoreGamesItem> games;

        public GamesAdapter(List<MoreGamesItem> games) {
            this.games = games;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1 is a single TextView, which is why onBindViewHolder can cast
            // itemView.
            View item = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is enough.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(games.get(position).getGame_name());
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}
