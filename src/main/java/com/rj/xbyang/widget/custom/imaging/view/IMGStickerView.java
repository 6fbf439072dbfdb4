package com.rj.xbyang.widget.custom.imaging.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.rj.xbyang.widget.custom.imaging.IMGTextEditDialog;
import com.rj.xbyang.widget.custom.imaging.view.excel.IMGStickerViewExcel;

/**
 * Base of the stickers whose content is text: tapping the content of the shown sticker opens
 * IMGTextEditDialog on the current text, and the confirmed text is handed to onText.
 */
public abstract class IMGStickerView extends IMGStickerViewExcel implements IMGTextEditDialog.Callback {

    public IMGStickerView(Context context) {
        super(context);
    }

    public IMGStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract IMGText getText();

    @Override
    public void onContentTap() {
        IMGTextEditDialog dialog = new IMGTextEditDialog(getContext(), this);
        dialog.setText(getText());
        dialog.show();
    }
}
