/*
 * Playback and volume commands that DlanManager implements and forwards to a selected device.
 */
package com.taotao.tools.smartprojector.dlan;

public interface IControl {
    void play();

    void pause();

    void stop();

    void increaseVolume();

    void decreaseVolume();

    void playNew(String url, int playPosition);
}
