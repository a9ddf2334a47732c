// Stand-in for the video player library's constants (outside code): the kinds of player it offers.
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {

    public enum PlayerType {
        EXO, MEDIA
    }
}
