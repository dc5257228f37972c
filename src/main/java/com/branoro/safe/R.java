package com.branoro.safe;

public final class R {
    private R() {
    }

    public static final class string {
        /**
         * Application name
         */
        public static final int app_name = 0x7f110079;

        private string() {
        }
    }
}
