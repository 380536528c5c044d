/*
 * Matches files in the app's download folder to songs in the current playlist and stores each
 * matched file path on its Music item. updateMusicData lists the file names and, for each file,
 * walks an array snapshot of the current playlist. It compares the file name, minus its last
 * extension, to the song name, a dash and the song id, and sets downloadPath on each match. These
 * Observables have no scheduler, so the work runs synchronously on the caller's thread, and the
 * callback receives the playlist after the last file has been checked. When no files or no songs
 * exist, the callback gets the playlist unchanged.
 */
package com.talbelix.music.play;

import android.content.Context;
import android.os.Environment;

import com.talbelix.music.Module;
import com.talbelix.music.data.bean.Music;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicDataManager {

    /**
     * This is a subfolder of the public Downloads directory, computed once when the class loads.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/音久音乐/").getPath();

    public static void updateMusicData(final Context context,final MusicHandleCallback handleCallback){
        final String[] fileNames = getFilesAllNameArr(DOWNLOAD_PATH);
        // When the folder is missing or empty, or the playlist is empty, the callback gets the
        // current list unchanged.
        if (fileNames!=null&&fileNames.length>0){
            final List<Music> currentMusics = Module.getIns().getMusicPlay().getCurrentMusics();
            if (currentMusics!=null&&currentMusics.size()>0){
                // Matching runs over this array, while matched items are written back into
                // currentMusics, the list that is handed to the callback.
                final Music[] musics = new Music[currentMusics.size()];
                currentMusics.toArray(musics);

                Observable.fromArray(fileNames).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final String file) {
                        Observable.fromArray(musics).subscribe(new Observer<Music>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Music music) {
                                // For "Song-12.mp3", the last split part is "mp3" and s is
                                // "Song-12", which matches a song named "Song" with id 12. For a
                                // name with no dot, the split returns the whole name, the replace
                                // finds nothing, and s stays unchanged.
                                String[] split = file.split("\\.");
                                String fileName = music.getMname()+"-"+music.getId();
                                String s = file.replace("." + split[split.length - 1], "");
                                if (fileName.equals(s)){
                                    int index = currentMusics.indexOf(music);
                                    music.setDownloadPath(DOWNLOAD_PATH+"/"+file);
                                    // The same object is written back at its own index.
                                    currentMusics.set(index,music);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // The callback fires after the inner pass for the file whose name
                                // equals the last entry. Names in one folder are distinct, so this
                                // happens once, after every file has been checked.
                                if (file.equals(fileNames[fileNames.length - 1])) {
                                    if (handleCallback != null) {
                                        handleCallback.complete(currentMusics);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }else{
                if (handleCallback != null) {
                    handleCallback.complete(currentMusics);
                }
            }

        }else{
            if (handleCallback != null) {
                handleCallback.complete(Module.getIns().getMusicPlay().getCurrentMusics());
            }
        }
    }

    /**
     * Compares the full file name, extension included, with the song name, a dash and the song id,
     * then sets the path on matches. It collects the songs into a new list, skipping any that
     * contains() already finds, and passes that list to the callback.
     */
    private static void handleMusic(final Music[] musics, final String file, final MusicHandleCallback handleCallback) {
        final List<Music> repeatRemove = new ArrayList<>();
        Observable.fromArray(musics).subscribe(new Observer<Music>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Music music) {
                    String fileName = music.getMname()+"-"+music.getId();
                    if (fileName.equals(file)) {
                        music.setDownloadPath(DOWNLOAD_PATH+"/"+file);
                    }
                    if (!repeatRemove.contains(music)) {
                        repeatRemove.add(music);
                    }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (handleCallback != null) {
                    handleCallback.complete(repeatRemove);
                }
            }
        });
    }


    /**
     * 将文件夹下面的所有文件的文件名存储到list当中
     */
    public static ArrayList<String> getFilesAllName(String path) {
        // File.listFiles returns null when the path is not a readable directory, so null means no
        // folder, while an empty list means an empty folder.
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<String> s = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            s.add(files[i].getName());
        }
        return s;
    }

    /**
     * 将文件夹下面的所有文件的文件名存储到数组当中
     */
    public static String[] getFilesAllNameArr(String path) {

        // This is the array form of getFilesAllName: null when the folder cannot be listed, and a
        // zero-length array when it is empty.
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        String[] s = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            s[i] = files[i].getName();
        }
        return s;
    }

}
