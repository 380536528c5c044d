// Stand-in for snow-player's Playlist: a named, ordered list of MusicItem.
package snow.player.playlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import snow.player.audio.MusicItem;

public final class Playlist {
    private final String name;
    private final List<MusicItem> items;

    public Playlist(String name, List<MusicItem> items) {
        this.name = name == null ? "" : name;
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public String getName() {
        return name;
    }

    /** A modifiable copy: changing it does not change this playlist. */
    public List<MusicItem> getAllMusicItem() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public static final class Builder {
        private String name = "";
        private final List<MusicItem> items = new ArrayList<>();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder append(MusicItem item) {
            items.add(item);
            return this;
        }

        public Builder appendAll(List<MusicItem> list) {
            items.addAll(list);
            return this;
        }

        public Playlist build() {
            return new Playlist(name, items);
        }
    }
}
