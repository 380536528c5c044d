// Stand-in for snow-player's MusicItem: one song of a playlist (duration in milliseconds).
package snow.player.audio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MusicItem implements Parcelable {
    private final String musicId;
    private final String title;
    private final String artist;
    private final String album;
    private final String uri;
    private final String iconUri;
    private final int duration;
    private final Bundle extra;

    private MusicItem(String musicId, String title, String artist, String album, String uri,
                      String iconUri, int duration, Bundle extra) {
        this.musicId = musicId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.uri = uri;
        this.iconUri = iconUri;
        this.duration = duration;
        this.extra = extra;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getUri() {
        return uri;
    }

    public String getIconUri() {
        return iconUri;
    }

    public int getDuration() {
        return duration;
    }

    public Bundle getExtra() {
        return extra;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MusicItem)) return false;
        MusicItem other = (MusicItem) o;
        return duration == other.duration && Objects.equals(musicId, other.musicId)
                && Objects.equals(title, other.title) && Objects.equals(artist, other.artist)
                && Objects.equals(album, other.album) && Objects.equals(uri, other.uri)
                && Objects.equals(iconUri, other.iconUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(musicId, title, artist, album, uri, iconUri, duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(uri);
        dest.writeString(iconUri);
        dest.writeInt(duration);
        dest.writeBundle(extra);
    }

    public static final Creator<MusicItem> CREATOR = new Creator<MusicItem>() {
        @Override
        public MusicItem createFromParcel(Parcel in) {
            return new MusicItem(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readInt(), in.readBundle(MusicItem.class.getClassLoader()));
        }

        @Override
        public MusicItem[] newArray(int size) {
            return new MusicItem[size];
        }
    };

    public static final class Builder {
        private String musicId = "";
        private String title = "";
        private String artist = "";
        private String album = "";
        private String uri = "";
        private String iconUri = "";
        private int duration;
        private Bundle extra;

        public Builder setMusicId(String musicId) {
            this.musicId = musicId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setArtist(String artist) {
            this.artist = artist;
            return this;
        }

        public Builder setAlbum(String album) {
            this.album = album;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setIconUri(String iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setExtra(Bundle extra) {
            this.extra = extra;
            return this;
        }

        public MusicItem build() {
            return new MusicItem(musicId, title, artist, album, uri, iconUri, duration, extra);
        }
    }
}
