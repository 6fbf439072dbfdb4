// Stand-in for QrCodeScan's QrConfig (cn.bertsir.zbar): the look of the camera scan screen. That screen
// is a device that can't be had here (see QrManager), so the settings are taken and not used.
package cn.bertsir.zbar;

public class QrConfig {

    public static class Builder {
        public Builder setDesText(String text) { return this; }
        public Builder setShowDes(boolean show) { return this; }
        public Builder setShowLight(boolean show) { return this; }
        public Builder setShowTitle(boolean show) { return this; }
        public Builder setShowAlbum(boolean show) { return this; }
        public Builder setCornerColor(int color) { return this; }
        public Builder setLineColor(int color) { return this; }
        public Builder setLineSpeed(int speed) { return this; }
        public Builder setPlaySound(boolean play) { return this; }
        public Builder setTitleText(String text) { return this; }
        public Builder setBackIcon(int icon) { return this; }
        public Builder setTitleBackgroudColor(int color) { return this; }
        public Builder setTitleTextColor(int color) { return this; }

        public QrConfig create() {
            return new QrConfig();
        }
    }
}
