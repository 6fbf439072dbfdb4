package com.rj.xbyang.widget.custom.imaging.core.sticker;

/**
 * A sticker on the page: selectable (see IMGStickerPortrait) and scalable.
 */
public interface IMGSticker extends IMGStickerPortrait {

    float getScale();

    void setScale(float scale);

    void addScale(float factor);
}
