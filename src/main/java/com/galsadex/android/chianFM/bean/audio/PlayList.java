/*
 * Play queue for audio items that can be written to and read from an Android Parcel. It keeps a
 * list and a cursor, playingIndex, which starts at NO_POSITION. prepare moves the cursor to 0, and
 * next and last move it forward or back with wrap-around. The temp field remembers the audio most
 * recently added, replaced or stepped to. When a whole new list is supplied, temp is used to find
 * that audio again by id and point the cursor at it. Items count as the same when their getId
 * values are equal.
 */
package com.galsadex.android.chianFM.bean.audio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayList implements Parcelable {
    public static final int NO_POSITION = -1;
    private List<Audio> audioList;
    /**
     * Index into audioList of the current item; NO_POSITION means nothing has been selected yet.
     */
    private int playingIndex = NO_POSITION;
    /**
     * The audio last added, replaced or stepped to; it is not written to the Parcel.
     */
    private Audio temp;
    public static final Creator<PlayList> CREATOR = new Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public PlayList() {
        audioList = new ArrayList<>();
    }

    /**
     * Must read fields in the same order writeToParcel writes them: first the list, then the
     * index.
     */
    protected PlayList(Parcel in) {
        audioList = in.createTypedArrayList(Audio.CREATOR);
        playingIndex = in.readInt();
    }

    public PlayList(Audio audio) {
        audioList = new ArrayList<>();
        audioList.add(audio);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(audioList);
        dest.writeInt(playingIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return audioList.size();
    }

    /**
     * Scans the whole list for a matching id and appends only if none is found, so duplicates by
     * id are skipped. temp is updated even when the audio is already present.
     */
    public void addAudio(Audio audio) {
        if (audio != null && audioList != null) {
            boolean has = false;
            for (Audio a : audioList) {
                has = a.getId() == audio.getId() ? true : has;
            }
            temp = audio;
            if (!has) {
                audioList.add(audio);
            }
        }
    }

    /**
     * Overwrites the slot at playingIndex, so the cursor must already be inside the list, for
     * example after prepare or next. Otherwise List.set throws IndexOutOfBoundsException.
     */
    public void replaceAudio(Audio audio) {
        if (audio != null && audioList != null) {
            temp = audio;
            audioList.set(playingIndex, audio);
        }
    }

    /**
     * Adopts the given list as the backing list without copying it. If temp matches an item by id,
     * the cursor moves to that item's index, and the last match wins.
     */
    public void addAudio(List<Audio> audioList) {
        if (audioList != null && this.audioList != null) {
            this.audioList = audioList;
            if (temp != null) {
                for (int i = 0; i < this.audioList.size(); i++) {
                    if (this.audioList.get(i).getId() == temp.getId()) {
                        playingIndex = i;
                        temp = this.audioList.get(i);
                    }
                }
            }
        }
    }

    public void addAudio(Audio audio, int position) {
        if (audio != null && audioList != null) {
            audioList.add(position, audio);
        }
    }

    public void addAudio(List<Audio> audioList, int position) {
        if (audioList != null && this.audioList != null) {
            this.audioList.addAll(position, audioList);
        }
    }

    /**
     * Tries removal by equals first. If indexOf returns -1, it falls back to removing the first
     * item with the same id. It does not adjust playingIndex.
     */
    public boolean removeAudio(Audio audio) {
        boolean result = false;
        if (audio != null && audioList != null) {
            int index = audioList.indexOf(audio);
            if (index == NO_POSITION) {
                Iterator<Audio> iterator = audioList.iterator();
                while (iterator.hasNext()) {
                    if (audio.getId() == iterator.next().getId()) {
                        iterator.remove();
                        result = true;
                        break;
                    }
                }
            } else {
                Audio removed = audioList.remove(index);
                if (removed != null) result = true;
            }
        }
        return result;
    }

    /**
     * Returns false for an empty list. Otherwise it selects the first item only when nothing is
     * selected yet, and keeps any existing cursor.
     */
    public boolean prepare() {
        boolean result = false;
        if (audioList != null && !audioList.isEmpty()) {
            if (playingIndex == NO_POSITION) {
                playingIndex = 0;
            }
            result = true;
        }
        return result;
    }

    public Audio getCurrentAudio() {
        return (playingIndex == NO_POSITION || playingIndex < 0 || playingIndex >= audioList.size()) ? null : audioList.get(playingIndex);
    }

    public boolean hasLast() {
        return audioList != null && audioList.size() != 0;
    }

    /**
     * Steps back with wrap: on a list of 3, index 0 becomes -1 and then 2. From NO_POSITION the
     * index becomes -2 and is also reset to the last item.
     */
    public Audio last() {
        --playingIndex;
        if (playingIndex < 0) {
            playingIndex = audioList.size() - 1;
        }
        temp = audioList.get(playingIndex);
        return audioList.get(playingIndex);
    }

    public boolean hasNext() {
        return audioList != null && audioList.size() != 0;
    }

    /**
     * Steps forward with wrap: on a list of 3, index 2 becomes 3 and then 0. From NO_POSITION (-1)
     * it lands on 0.
     */
    public Audio next() {
        ++playingIndex;
        if (playingIndex >= audioList.size()) {
            playingIndex = 0;
        }
        temp = audioList.get(playingIndex);
        return audioList.get(playingIndex);
    }

    public void clear() {
        audioList.clear();
        playingIndex = NO_POSITION;
    }

}
