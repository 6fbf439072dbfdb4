package com.xiaopo.flying.sticker;

/**
 * One table cell of an ExcelSticker: its text and whether it is marked as being edited.
 */
public class ExcelDataBean {
    public String data = "";
    public boolean isSelected;
}
