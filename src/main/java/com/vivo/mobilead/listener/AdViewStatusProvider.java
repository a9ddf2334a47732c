package com.vivo.mobilead.listener;

/* An ad view that describes the alpha, position and coverage of its ad, button and close parts for the click report. */
public interface AdViewStatusProvider {

    String getAdAlpha();

    String getBtnAlpha();

    String getCloseAlpha();

    String getAdCoordinate();

    String getBtnCoordinate();

    String getCloseCoordinate();

    String getAdAreaCover();

    String getCloseAreaCover();
}
