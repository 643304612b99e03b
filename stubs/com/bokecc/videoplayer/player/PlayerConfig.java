// Stand-in for the CC (bokecc) video player's configuration (com.bokecc.videoplayer.player.PlayerConfig):
// a plain value built by its Builder.
package com.bokecc.videoplayer.player;

public class PlayerConfig {

    public final boolean autoRotate;

    private PlayerConfig(Builder builder) {
        this.autoRotate = builder.autoRotate;
    }

    public static class Builder {
        private boolean autoRotate;

        public Builder() {
        }

        /** Lets the player follow the device's orientation. */
        public Builder autoRotate() {
            this.autoRotate = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
